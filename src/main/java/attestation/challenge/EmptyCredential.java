/*
 * Stateless MasterSecretState marker exposed as a shared static constant.
 */
package attestation.challenge;

public final class EmptyCredential implements MasterSecretState {
   public static final EmptyCredential instance = new EmptyCredential();
}
