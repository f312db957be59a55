/*
 * Immutable analytics event named enrollment_attempted that carries the trigger which started the
 * attempt. Equality and hashing use only trigger.
 */
package app.analytics;

/** Enrollment attempt with its trigger. */
public final class EnrollmentAttempted implements AnalyticsEvent {

    public final LoginTrigger trigger;

    public EnrollmentAttempted(LoginTrigger trigger) {
        this.trigger = trigger;
    }

    @Override public String getName() { return "enrollment_attempted"; }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EnrollmentAttempted)) {
            return false;
        }
        EnrollmentAttempted other = (EnrollmentAttempted) o;
        if (trigger != other.trigger) {
            return false;
        }
        return true;
    }

    /**
     * Requires a non-null trigger, since it calls trigger.hashCode().
     */
    @Override
    public int hashCode() {
        return trigger.hashCode();
    }

    /**
     * The printed label is Attempted, not the class name, so the output reads
     * Attempted(trigger=...).
     */
    @Override
    public String toString() {
        return "Attempted(" + "trigger=" + trigger + ")";
    }
}
