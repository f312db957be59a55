/*
 * Analytics event named "preload_plan_computed" carrying one TxStatus outcome; equals compares it
 * by reference and hashCode delegates to it.
 */
package app.analytics;

public final class PreloadPlanComputed implements AnalyticsEvent {
    public final TxStatus outcome;

    public PreloadPlanComputed(TxStatus outcome) {
        this.outcome = outcome;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreloadPlanComputed)) {
            return false;
        }
        PreloadPlanComputed other = (PreloadPlanComputed) obj;
        return outcome == other.outcome;
    }

    @Override
    public final String getName() {
        return "preload_plan_computed";
    }

    @Override
    public final int hashCode() {
        // A null outcome makes this throw NullPointerException, so one must always be supplied.
        return outcome.hashCode();
    }

    @Override
    public final String toString() {
        // Prints the short label PlanComputed, not the class name.
        return "PlanComputed(outcome=" + outcome + ")";
    }
}
