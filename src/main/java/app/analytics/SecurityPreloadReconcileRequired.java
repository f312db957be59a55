/*
 * Field-less security analytics event named "security_preload_reconcile_required"; all instances
 * are equal, and its fixed error kind comes from ErrorKind.RECONCILE_REQUIRED rather than
 * ErrorCode.
 */
package app.analytics;

public final class SecurityPreloadReconcileRequired implements AnalyticsEvent, SecurityEvent {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecurityPreloadReconcileRequired)) {
            return false;
        }
        return true;
    }

    @Override
    public final String getName() {
        return "security_preload_reconcile_required";
    }

    @Override
    public final int hashCode() {
        // A constant hash stays consistent with equals, since every instance equals every other.
        return ErrorKind.RECONCILE_REQUIRED.hashCode();
    }

    @Override
    public final String toString() {
        return "SecurityPreloadReconcileRequired(errorKind=" + ErrorKind.RECONCILE_REQUIRED + ")";
    }
}
