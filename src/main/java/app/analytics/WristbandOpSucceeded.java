/*
 * Analytics event named "wristband_op_succeeded" recording an operation and a latency bucket, with
 * both compared by reference and combined in hashCode.
 */
package app.analytics;

public final class WristbandOpSucceeded implements AnalyticsEvent {
    public final WristbandOp op;
    public final LatencyBucket latencyBucket;

    public WristbandOpSucceeded(WristbandOp op, LatencyBucket latencyBucket) {
        this.op = op;
        this.latencyBucket = latencyBucket;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WristbandOpSucceeded)) {
            return false;
        }
        WristbandOpSucceeded other = (WristbandOpSucceeded) obj;
        return op == other.op && latencyBucket == other.latencyBucket;
    }

    @Override
    public final String getName() {
        return "wristband_op_succeeded";
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null. Example: hashes 2 and 9 give 2 * 31 + 9 = 71.
        return (op.hashCode() * 31) + latencyBucket.hashCode();
    }

    @Override
    public final String toString() {
        return "OpSucceeded(op=" + op + ", latencyBucket=" + latencyBucket + ")";
    }
}
