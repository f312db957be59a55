/*
 * Copies an EnrollmentSnapshot's enrolledAt, keyIdHashPrefix and securityLevel unchanged into an
 * Enrolled model.
 */
package app.ui.wallet

import app.enrollment.Enrolled
import app.enrollment.EnrollmentSnapshot

fun EnrollmentSnapshot.toModel(): Enrolled =
    Enrolled(
        enrolledAt = enrolledAt,
        keyIdHashPrefix = keyIdHashPrefix,
        securityLevel = securityLevel,
    )
