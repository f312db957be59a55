/*
 * Event named security_attestation_invalid with no payload. It is typed as both AnalyticsEvent and
 * SecurityEvent, and all instances are equal.
 */
package app.analytics;

/** Security event for an invalid attestation; its error kind is always [MasterSecretErrorKind.ATTESTATION_INVALID]. */
public final class SecurityAttestationInvalid implements AnalyticsEvent, SecurityEvent {

    @Override public String getName() { return "security_attestation_invalid"; }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SecurityAttestationInvalid)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the hash of MasterSecretErrorKind.ATTESTATION_INVALID as a constant shared by every
     * instance. toString likewise reports that kind, though no field holds it.
     */
    @Override
    public int hashCode() {
        return MasterSecretErrorKind.ATTESTATION_INVALID.hashCode();
    }

    @Override
    public String toString() {
        return "SecurityAttestationInvalid(" + "errorKind=" + MasterSecretErrorKind.ATTESTATION_INVALID + ")";
    }
}
