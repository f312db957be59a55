/*
 * Field-less analytics event named "wristband_blocked_card_seen"; all instances are equal, and
 * ErrorCode.CARD_BLOCKED_REASON_OTHER is its fixed error kind.
 */
package app.analytics;

public final class WristbandBlockedCardSeen implements AnalyticsEvent {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WristbandBlockedCardSeen)) {
            return false;
        }
        return true;
    }

    @Override
    public final String getName() {
        return "wristband_blocked_card_seen";
    }

    @Override
    public final int hashCode() {
        // Same hash as SecurityBlockedWristbandAttempted, yet the two never compare equal because
        // equals checks the class.
        return ErrorCode.CARD_BLOCKED_REASON_OTHER.hashCode();
    }

    @Override
    public final String toString() {
        return "BlockedCardSeen(errorKind=" + ErrorCode.CARD_BLOCKED_REASON_OTHER + ")";
    }
}
