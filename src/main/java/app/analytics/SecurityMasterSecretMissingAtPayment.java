/*
 * Field-less security analytics event named "security_master_secret_missing_at_payment"; all
 * instances are equal, and ErrorCode.MASTER_SECRET_MISSING is its fixed error kind in hashCode and
 * toString.
 */
package app.analytics;

public final class SecurityMasterSecretMissingAtPayment implements AnalyticsEvent, SecurityEvent {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecurityMasterSecretMissingAtPayment)) {
            return false;
        }
        return true;
    }

    @Override
    public final String getName() {
        return "security_master_secret_missing_at_payment";
    }

    @Override
    public final int hashCode() {
        // A constant hash stays consistent with equals, since every instance equals every other.
        return ErrorCode.MASTER_SECRET_MISSING.hashCode();
    }

    @Override
    public final String toString() {
        return "SecurityMasterSecretMissingAtPayment(errorKind=" + ErrorCode.MASTER_SECRET_MISSING + ")";
    }
}
