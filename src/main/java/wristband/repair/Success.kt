/*
 * A RepairStateFlag carrying an NFC id and a transaction id.
 */
package wristband.repair

public data class Success(
    val nfcId: String,
    val transactionId: String,
) : RepairStateFlag
