/*
 * Immutable analytics event named auth_logout that carries what triggered the logout. equals and
 * hashCode depend only on trigger.
 */
package app.analytics;

/** Logout event with its trigger. */
public final class Logout implements AnalyticsEvent {

    public final LoginTrigger trigger;

    public Logout(LoginTrigger trigger) {
        this.trigger = trigger;
    }

    @Override public String getName() { return "auth_logout"; }

    /**
     * Triggers are compared by reference with !=.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Logout)) {
            return false;
        }
        Logout other = (Logout) o;
        if (trigger != other.trigger) {
            return false;
        }
        return true;
    }

    /**
     * Throws NullPointerException when trigger is null.
     */
    @Override
    public int hashCode() {
        return trigger.hashCode();
    }

    @Override
    public String toString() {
        return "Logout(trigger=" + trigger + ")";
    }
}
