/*
 * Immutable analytics event named enrollment_succeeded that carries only the latency bucket of the
 * enrollment. equals, hashCode and toString use that one field.
 */
package app.analytics;

/** Successful enrollment with its latency bucket. */
public final class EnrollmentSucceeded implements AnalyticsEvent {

    public final LatencyBucket latencyBucket;

    public EnrollmentSucceeded(LatencyBucket latencyBucket) {
        this.latencyBucket = latencyBucket;
    }

    @Override public String getName() { return "enrollment_succeeded"; }

    /**
     * The class is final, so instanceof matches only this type. Buckets are compared by reference.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EnrollmentSucceeded)) {
            return false;
        }
        EnrollmentSucceeded other = (EnrollmentSucceeded) o;
        if (latencyBucket != other.latencyBucket) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return latencyBucket.hashCode();
    }

    @Override
    public String toString() {
        // Printed as Succeeded(...), without the Enrollment prefix of the class name.
        return "Succeeded(" + "latencyBucket=" + latencyBucket + ")";
    }
}
