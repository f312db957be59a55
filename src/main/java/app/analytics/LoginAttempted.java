/*
 * Analytics event named auth_login_attempted with no payload. Every instance is equal to every
 * other.
 */
package app.analytics;

/** Login attempt event; its trigger is always [LoginTrigger.MANUAL]. */
public final class LoginAttempted implements AnalyticsEvent {

    @Override public String getName() { return "auth_login_attempted"; }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoginAttempted)) {
            return false;
        }
        return true;
    }

    /**
     * Returns a constant hash taken from LoginTrigger.MANUAL, so all instances share it, which
     * matches equals.
     */
    @Override
    public int hashCode() {
        return LoginTrigger.MANUAL.hashCode();
    }

    @Override
    public String toString() {
        return "LoginAttempted(trigger=" + LoginTrigger.MANUAL + ")";
    }
}
