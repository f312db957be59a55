/*
 * Field-less MasterSecretState marker offered through a shared static instance.
 */
package attestation.challenge;

public final class EmptyAttestation implements MasterSecretState {
   public static final EmptyAttestation instance = new EmptyAttestation();
}
