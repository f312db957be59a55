/*
 * MasterSecretState value without fields, reached through its static instance.
 */
package attestation.challenge;

public final class EmptyChallenge implements MasterSecretState {
   public static final EmptyChallenge instance = new EmptyChallenge();
}
