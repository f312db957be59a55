/*
 * Field-less analytics event named "transaction_manual_sync_tapped"; all instances are equal, and
 * LoginTrigger.MANUAL is the fixed trigger shown in hashCode and toString.
 */
package app.analytics;

public final class TransactionManualSyncTapped implements AnalyticsEvent {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransactionManualSyncTapped)) {
            return false;
        }
        return true;
    }

    @Override
    public final String getName() {
        return "transaction_manual_sync_tapped";
    }

    @Override
    public final int hashCode() {
        // A constant hash stays consistent with equals, since every instance equals every other.
        return LoginTrigger.MANUAL.hashCode();
    }

    @Override
    public final String toString() {
        return "ManualSyncTapped(trigger=" + LoginTrigger.MANUAL + ")";
    }
}
