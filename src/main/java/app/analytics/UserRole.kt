package app.analytics

/** Operator role reported as a user property, as `name.lowercase()`. */
enum class UserRole {
    SUPER_ADMIN,
    ADMIN,
    MANAGER,
    SUPERVISOR,
    CASHIER,
    KITCHEN_STAFF,
    VIEWER,
    UNKNOWN,
}
