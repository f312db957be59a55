package app.enrollment

/**
 * Hardware that holds the attested enrollment key. The constant name is what [EnrollmentSnapshot]
 * persists and reads back with valueOf.
 */
enum class SecurityLevel {
    StrongBox,
    Tee,
}
