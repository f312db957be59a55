/*
 * Analytics event named "sync_207_disposition" that pairs an ItemStatus disposition with an
 * optional DispositionReason; both are compared by reference in equals and folded into hashCode.
 */
package app.analytics;

public final class Sync207Disposition implements AnalyticsEvent {
    public final ItemStatus disposition;
    /**
     * May be null: hashCode treats null as 0, and equals matches null only to null.
     */
    public final DispositionReason errorKind;

    public Sync207Disposition(ItemStatus disposition, DispositionReason errorKind) {
        this.disposition = disposition;
        this.errorKind = errorKind;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Sync207Disposition)) {
            return false;
        }
        Sync207Disposition other = (Sync207Disposition) obj;
        return disposition == other.disposition && errorKind == other.errorKind;
    }

    @Override
    public final String getName() {
        return "sync_207_disposition";
    }

    @Override
    public final int hashCode() {
        int result = disposition.hashCode();
        int hashCode = errorKind == null ? 0 : errorKind.hashCode();
        // Example: a disposition hash of 5 and a null reason give 5 * 31 + 0 = 155.
        return (result * 31) + hashCode;
    }

    @Override
    public final String toString() {
        return "Disposition207(disposition=" + disposition + ", errorKind=" + errorKind + ")";
    }
}
