/*
 * Immutable analytics event named enrollment_keystore_generated that carries the security level
 * reported for the generated key. equals, hashCode and toString use only that level.
 */
package app.analytics;

/** Enrollment key generated in the keystore, with its security level. */
public final class KeystoreGenerated implements AnalyticsEvent {

    public final SecurityLevel securityLevel;

    public KeystoreGenerated(SecurityLevel securityLevel) {
        this.securityLevel = securityLevel;
    }

    @Override public String getName() { return "enrollment_keystore_generated"; }

    /**
     * Levels are compared with !=, so equality needs the same instance. Null or another type
     * returns false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KeystoreGenerated)) {
            return false;
        }
        KeystoreGenerated other = (KeystoreGenerated) o;
        if (securityLevel != other.securityLevel) {
            return false;
        }
        return true;
    }

    /**
     * A null securityLevel makes this throw NullPointerException.
     */
    @Override
    public int hashCode() {
        return securityLevel.hashCode();
    }

    @Override
    public String toString() {
        return "KeystoreGenerated(" + "securityLevel=" + securityLevel + ")";
    }
}
