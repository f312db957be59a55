/*
 * Analytics event named "sync_run_completed" holding a count bucket and a latency bucket; both are
 * compared by reference in equals and combined in hashCode.
 */
package app.analytics;

public final class SyncRunCompleted implements AnalyticsEvent {
    public final CountBucket syncedCountBucket;
    public final LatencyBucket latencyBucket;

    public SyncRunCompleted(CountBucket syncedCountBucket, LatencyBucket latencyBucket) {
        this.syncedCountBucket = syncedCountBucket;
        this.latencyBucket = latencyBucket;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncRunCompleted)) {
            return false;
        }
        SyncRunCompleted other = (SyncRunCompleted) obj;
        return syncedCountBucket == other.syncedCountBucket && latencyBucket == other.latencyBucket;
    }

    @Override
    public final String getName() {
        return "sync_run_completed";
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null. Example: bucket hashes 4 and 7 give 4 * 31 + 7 = 131.
        return (syncedCountBucket.hashCode() * 31) + latencyBucket.hashCode();
    }

    @Override
    public final String toString() {
        return "RunCompleted(syncedCountBucket=" + syncedCountBucket + ", latencyBucket=" + latencyBucket + ")";
    }
}
