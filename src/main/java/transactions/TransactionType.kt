package transactions

/**
 * Kind of a recorded transaction; stored in the database by name. The declaration order is part
 * of the signed wire format (SyncWireProducer maps ordinals to wire names), so it must not change.
 */
enum class TransactionType {
    PAYMENT,
    TOPUP,
    REFUND,
    PRELOAD_SYNC,
    /** A wristband was issued (registered); sent as "ISSUED". */
    ISSUED,
    WRISTBAND_REPAIR,
}
