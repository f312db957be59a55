/*
 * Field-less security analytics event named "security_ksn_replay"; all instances are equal, and
 * ErrorCode.KSN_REPLAY is its fixed error kind in hashCode and toString.
 */
package app.analytics;

public final class SecurityKsnReplay implements AnalyticsEvent, SecurityEvent {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecurityKsnReplay)) {
            return false;
        }
        return true;
    }

    @Override
    public final String getName() {
        return "security_ksn_replay";
    }

    @Override
    public final int hashCode() {
        // A constant hash matches equals, which treats all instances as equal.
        return ErrorCode.KSN_REPLAY.hashCode();
    }

    @Override
    public final String toString() {
        return "SecurityKsnReplay(errorKind=" + ErrorCode.KSN_REPLAY + ")";
    }
}
