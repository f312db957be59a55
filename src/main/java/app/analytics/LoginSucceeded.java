/*
 * Immutable analytics event named auth_login_succeeded that carries the latency bucket of the
 * login. Equality and hashing use that one field.
 */
package app.analytics;

/** Successful login with its latency bucket. */
public final class LoginSucceeded implements AnalyticsEvent {

    public final LatencyBucket latencyBucket;

    public LoginSucceeded(LatencyBucket latencyBucket) {
        this.latencyBucket = latencyBucket;
    }

    @Override public String getName() { return "auth_login_succeeded"; }

    /**
     * The class is final, so instanceof admits only LoginSucceeded, and null returns false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoginSucceeded)) {
            return false;
        }
        LoginSucceeded other = (LoginSucceeded) o;
        if (latencyBucket != other.latencyBucket) {
            return false;
        }
        return true;
    }

    /**
     * latencyBucket must be non-null here.
     */
    @Override
    public int hashCode() {
        return latencyBucket.hashCode();
    }

    @Override
    public String toString() {
        return "LoginSucceeded(" + "latencyBucket=" + latencyBucket + ")";
    }
}
