/*
 * Analytics event named "transaction_filter_applied" carrying one FilterAction; equals compares it
 * by reference and hashCode delegates to it.
 */
package app.analytics;

public final class TransactionFilterApplied implements AnalyticsEvent {
    public final FilterAction filter;

    public TransactionFilterApplied(FilterAction filter) {
        this.filter = filter;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransactionFilterApplied)) {
            return false;
        }
        TransactionFilterApplied other = (TransactionFilterApplied) obj;
        return filter == other.filter;
    }

    @Override
    public final String getName() {
        return "transaction_filter_applied";
    }

    @Override
    public final int hashCode() {
        // A null filter makes this throw NullPointerException, so one must always be supplied.
        return filter.hashCode();
    }

    @Override
    public final String toString() {
        // Prints the short label FilterApplied, not the class name.
        return "FilterApplied(filter=" + filter + ")";
    }
}
