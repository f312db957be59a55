/*
 * Field-less security analytics event named "security_ipek_derivation_failed"; all instances are
 * equal, and ErrorCode.IPEK_DERIVATION_FAILED serves as its fixed error kind in hashCode and
 * toString.
 */
package app.analytics;

public final class SecurityIpekDerivationFailed implements AnalyticsEvent, SecurityEvent {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecurityIpekDerivationFailed)) {
            return false;
        }
        // With no state to compare, any two instances are equal.
        return true;
    }

    @Override
    public final String getName() {
        return "security_ipek_derivation_failed";
    }

    @Override
    public final int hashCode() {
        return ErrorCode.IPEK_DERIVATION_FAILED.hashCode();
    }

    @Override
    public final String toString() {
        return "SecurityIpekDerivationFailed(errorKind=" + ErrorCode.IPEK_DERIVATION_FAILED + ")";
    }
}
