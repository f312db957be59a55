/*
 * Analytics event named "sync_row_state_transition" carrying one SyncEvent; equals compares it by
 * reference and hashCode delegates to it.
 */
package app.analytics;

public final class SyncRowStateTransition implements AnalyticsEvent {
    public final SyncEvent transition;

    public SyncRowStateTransition(SyncEvent transition) {
        this.transition = transition;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncRowStateTransition)) {
            return false;
        }
        SyncRowStateTransition other = (SyncRowStateTransition) obj;
        return transition == other.transition;
    }

    @Override
    public final String getName() {
        return "sync_row_state_transition";
    }

    @Override
    public final int hashCode() {
        // A null transition makes this throw NullPointerException, so one must always be supplied.
        return transition.hashCode();
    }

    @Override
    public final String toString() {
        // Prints the short label RowStateTransition, not the class name.
        return "RowStateTransition(transition=" + transition + ")";
    }
}
