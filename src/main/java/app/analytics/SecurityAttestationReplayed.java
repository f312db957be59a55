/*
 * Event named security_attestation_replayed with no payload. It is typed as both AnalyticsEvent
 * and SecurityEvent, and every instance equals every other.
 */
package app.analytics;

/** Security event for a replayed attestation; its error kind is always [MasterSecretErrorKind.ATTESTATION_REPLAYED]. */
public final class SecurityAttestationReplayed implements AnalyticsEvent, SecurityEvent {

    @Override public String getName() { return "security_attestation_replayed"; }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SecurityAttestationReplayed)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the hash of MasterSecretErrorKind.ATTESTATION_REPLAYED as a constant shared by all
     * instances. toString prints the same kind, though no field holds it.
     */
    @Override
    public int hashCode() {
        return MasterSecretErrorKind.ATTESTATION_REPLAYED.hashCode();
    }

    @Override
    public String toString() {
        return "SecurityAttestationReplayed(" + "errorKind=" + MasterSecretErrorKind.ATTESTATION_REPLAYED + ")";
    }
}
