package attestation.challenge

/**
 * State of the venue master secret held by the master-secret repository: [EmptyAttestation]
 * (nothing read yet), [EmptyChallenge] (a fetch from the backend is running), [EmptyCredential]
 * (no secret is stored for the venue), [LoadedRecord] and [RecordError].
 */
interface MasterSecretState
