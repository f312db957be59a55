package wristband.repair

/**
 * The step shown by the wristband-repair screen: a [PairingStep] while authorising, then
 * [Success] or [Failure] once the repair has run.
 */
public sealed interface RepairStateFlag
