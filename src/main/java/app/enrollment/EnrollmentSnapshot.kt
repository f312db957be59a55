package app.enrollment

import java.time.Instant

/** Local enrollment metadata. */
data class EnrollmentSnapshot(
    val keyAlias: String,
    val enrolledAt: Instant,
    val securityLevel: SecurityLevel,
    val keyIdHashPrefix: String,
)
