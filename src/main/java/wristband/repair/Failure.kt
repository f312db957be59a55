/*
 * A RepairStateFlag that carries a failure message for the repair screen state.
 */
package wristband.repair

public data class Failure(val message: String) : RepairStateFlag
