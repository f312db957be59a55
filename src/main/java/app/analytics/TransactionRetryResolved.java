/*
 * Analytics event named "transaction_retry_resolved" carrying one RetryOutcome; equals compares it
 * by reference and hashCode delegates to it.
 */
package app.analytics;

public final class TransactionRetryResolved implements AnalyticsEvent {
    public final RetryOutcome result;

    public TransactionRetryResolved(RetryOutcome result) {
        this.result = result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransactionRetryResolved)) {
            return false;
        }
        TransactionRetryResolved other = (TransactionRetryResolved) obj;
        return result == other.result;
    }

    @Override
    public final String getName() {
        return "transaction_retry_resolved";
    }

    @Override
    public final int hashCode() {
        // A null result makes this throw NullPointerException, so one must always be supplied.
        return result.hashCode();
    }

    @Override
    public final String toString() {
        // Prints the short label RetryResolved, not the class name.
        return "RetryResolved(result=" + result + ")";
    }
}
