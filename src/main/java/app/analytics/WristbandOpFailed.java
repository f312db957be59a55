/*
 * Analytics event named "wristband_op_failed" recording an operation, an ErrorCode and a latency
 * bucket; equals compares all three by reference and hashCode folds them in that order with a
 * multiplier of 31.
 */
package app.analytics;

public final class WristbandOpFailed implements AnalyticsEvent {
    public final WristbandOp op;
    public final ErrorCode errorKind;
    public final LatencyBucket latencyBucket;

    public WristbandOpFailed(WristbandOp op, ErrorCode errorKind, LatencyBucket latencyBucket) {
        this.op = op;
        this.errorKind = errorKind;
        this.latencyBucket = latencyBucket;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WristbandOpFailed)) {
            return false;
        }
        WristbandOpFailed other = (WristbandOpFailed) obj;
        return op == other.op && errorKind == other.errorKind && latencyBucket == other.latencyBucket;
    }

    @Override
    public final String getName() {
        return "wristband_op_failed";
    }

    @Override
    public final int hashCode() {
        // All three fields must be non-null, or hashCode throws NullPointerException.
        int opHash = op.hashCode();
        int errorCodeHash = errorKind.hashCode();
        int latencyBucketHash = latencyBucket.hashCode();
        // Example: hashes 1, 2 and 3 give (1 * 31 + 2) * 31 + 3 = 1026.
        return (((opHash * 31) + errorCodeHash) * 31) + latencyBucketHash;
    }

    @Override
    public final String toString() {
        return "OpFailed(op=" + op + ", errorKind=" + errorKind + ", latencyBucket=" + latencyBucket + ")";
    }
}
