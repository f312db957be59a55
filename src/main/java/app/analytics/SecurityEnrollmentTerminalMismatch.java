/*
 * Immutable event named security_enrollment_terminal_mismatch, typed as both AnalyticsEvent and
 * SecurityEvent, that carries an EnrollmentErrorKind. Equality, hashing and toString use only that
 * field.
 */
package app.analytics;

/** Security event for an enrollment terminal mismatch, with its error kind. */
public final class SecurityEnrollmentTerminalMismatch implements AnalyticsEvent, SecurityEvent {

    public final EnrollmentErrorKind errorKind;

    public SecurityEnrollmentTerminalMismatch(EnrollmentErrorKind errorKind) {
        this.errorKind = errorKind;
    }

    @Override public String getName() { return "security_enrollment_terminal_mismatch"; }

    /**
     * Null or other types return false. Otherwise the two kinds must be the same reference.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SecurityEnrollmentTerminalMismatch)) {
            return false;
        }
        SecurityEnrollmentTerminalMismatch other = (SecurityEnrollmentTerminalMismatch) o;
        if (errorKind != other.errorKind) {
            return false;
        }
        return true;
    }

    /**
     * errorKind must be non-null, or this throws NullPointerException.
     */
    @Override
    public int hashCode() {
        return errorKind.hashCode();
    }

    @Override
    public String toString() {
        return "SecurityEnrollmentTerminalMismatch(" + "errorKind=" + errorKind + ")";
    }
}
