package app.enrollment

import java.time.Instant

/** Successful enrollment. */
data class Enrolled(
    val enrolledAt: Instant,
    val keyIdHashPrefix: String,
    val securityLevel: SecurityLevel,
) : EnrollState
