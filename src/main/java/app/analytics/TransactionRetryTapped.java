/*
 * Field-less analytics event named "transaction_retry_tapped"; all instances are equal, and
 * LoginTrigger.RETRY_DETAIL is the fixed trigger used in hashCode and toString.
 */
package app.analytics;

public final class TransactionRetryTapped implements AnalyticsEvent {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransactionRetryTapped)) {
            return false;
        }
        return true;
    }

    @Override
    public final String getName() {
        return "transaction_retry_tapped";
    }

    @Override
    public final int hashCode() {
        // A constant hash stays consistent with equals for this stateless class.
        return LoginTrigger.RETRY_DETAIL.hashCode();
    }

    @Override
    public final String toString() {
        return "RetryTapped(trigger=" + LoginTrigger.RETRY_DETAIL + ")";
    }
}
