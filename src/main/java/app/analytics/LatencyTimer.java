package app.analytics;

import android.os.SystemClock;

/** Captures a monotonic start time via [SystemClock#elapsedRealtime] on construction; [currentLatencyBucket] buckets the time elapsed since then. */
public final class LatencyTimer {

    public final long startedAtMillis;

    public LatencyTimer() {
        // elapsedRealtime is monotonic, so wall-clock changes cannot skew the latency.
        this.startedAtMillis = SystemClock.elapsedRealtime();
    }

    public LatencyBucket currentLatencyBucket() {
        long elapsedMs = SystemClock.elapsedRealtime() - startedAtMillis;
        // Upper bounds are exclusive: 99 ms gives LT_100, 100 ms gives LT_300, and 10000 ms gives
        // GTE_10000.
        return elapsedMs < 100L ? LatencyBucket.LT_100 :
            elapsedMs < 300L ? LatencyBucket.LT_300 :
            elapsedMs < 1000L ? LatencyBucket.LT_1000 :
            elapsedMs < 3000L ? LatencyBucket.LT_3000 :
            elapsedMs < 10000L ? LatencyBucket.LT_10000 :
            LatencyBucket.GTE_10000;
    }
}
