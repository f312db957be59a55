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
}
