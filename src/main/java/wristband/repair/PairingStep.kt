package wristband.repair

/**
 * Steps before the repair runs: idle, entering the operator password, checking it, and
 * authorised (the repair collection is started).
 */
public enum class PairingStep : RepairStateFlag {
    Idle,
    EnterPassword,
    Authorising,
    Authorised,
    // While the repair runs: waiting for the wristband to be tapped, then writing it.
    WaitingForCard,
    Processing,
}
