/*
 * Analytics event named "auth_biometric_unavailable" carrying one UnavailableReason; equals and
 * hashCode rest on that single field, so events with the same reason are interchangeable as map or
 * set keys.
 */
package app.analytics;

public final class BiometricUnavailable implements AnalyticsEvent {
    public final UnavailableReason errorKind;

    public BiometricUnavailable(UnavailableReason errorKind) {
        this.errorKind = errorKind;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BiometricUnavailable)) {
            return false;
        }
        BiometricUnavailable other = (BiometricUnavailable) obj;
        return errorKind == other.errorKind;
    }

    @Override
    public final String getName() {
        return "auth_biometric_unavailable";
    }

    @Override
    public final int hashCode() {
        // Requires a non-null errorKind; a null one makes this throw NullPointerException.
        return errorKind.hashCode();
    }

    @Override
    public final String toString() {
        return "BiometricUnavailable(errorKind=" + errorKind + ")";
    }
}
