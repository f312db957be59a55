package app.enrollment

/**
 * Enrollment state of this terminal's attested key: [EmptyBody] (not yet known, until the stored
 * snapshot is read), [EmptyResponse] (not enrolled), [EmptyRequest] (enrollment in progress),
 * [Enrolled] and [EnrollmentError].
 */
interface EnrollState
