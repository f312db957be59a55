/*
 * Field-less security analytics event named "security_mac_mismatch"; all instances are equal, and
 * ErrorCode.MAC_MISMATCH is its fixed error kind in hashCode and toString.
 */
package app.analytics;

public final class SecurityMacMismatch implements AnalyticsEvent, SecurityEvent {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecurityMacMismatch)) {
            return false;
        }
        return true;
    }

    @Override
    public final String getName() {
        return "security_mac_mismatch";
    }

    @Override
    public final int hashCode() {
        // A constant hash matches equals, which treats all instances as equal.
        return ErrorCode.MAC_MISMATCH.hashCode();
    }

    @Override
    public final String toString() {
        return "SecurityMacMismatch(errorKind=" + ErrorCode.MAC_MISMATCH + ")";
    }
}
