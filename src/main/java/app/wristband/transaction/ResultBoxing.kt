@file:JvmName("ResultBoxing")

package app.wristband.transaction

/**
 * The boxed kotlin.Result of a suspend call's unboxed result, as its continuation hands it on
 * (the compiler's Result.box-impl, which Java source cannot name). For the PaymentContinuation
 * classes of WristbandTransactionProcessor.
 */
fun box(value: Any?): Any = Result.success(value)
