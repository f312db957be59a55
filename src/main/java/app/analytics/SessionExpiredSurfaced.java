/*
 * Analytics event named auth_session_expired_surfaced with no payload. Every instance equals every
 * other.
 */
package app.analytics;

/** Session expiry shown to the user; its trigger is always [LoginTrigger.REACTIVE_401]. */
public final class SessionExpiredSurfaced implements AnalyticsEvent {

    @Override public String getName() { return "auth_session_expired_surfaced"; }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SessionExpiredSurfaced)) {
            return false;
        }
        return true;
    }

    /**
     * Returns a constant hash from LoginTrigger.REACTIVE_401. toString prints the same trigger,
     * though no field holds it.
     */
    @Override
    public int hashCode() {
        return LoginTrigger.REACTIVE_401.hashCode();
    }

    @Override
    public String toString() {
        return "SessionExpiredSurfaced(trigger=" + LoginTrigger.REACTIVE_401 + ")";
    }
}
