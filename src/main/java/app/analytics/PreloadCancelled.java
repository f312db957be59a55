/*
 * Analytics event named "preload_cancelled" carrying one DismissReason; equals compares the reason
 * by reference and hashCode delegates to it.
 */
package app.analytics;

public final class PreloadCancelled implements AnalyticsEvent {
    public final DismissReason reason;

    public PreloadCancelled(DismissReason reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreloadCancelled)) {
            return false;
        }
        PreloadCancelled other = (PreloadCancelled) obj;
        return reason == other.reason;
    }

    @Override
    public final String getName() {
        return "preload_cancelled";
    }

    @Override
    public final int hashCode() {
        // A null reason makes this throw NullPointerException, so one must always be supplied.
        return reason.hashCode();
    }

    @Override
    public final String toString() {
        // Prints the short label Cancelled, not the class name.
        return "Cancelled(reason=" + reason + ")";
    }
}
