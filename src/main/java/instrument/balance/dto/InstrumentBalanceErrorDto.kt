/*
 * Error body whose code and message may both be absent.
 */
package instrument.balance.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class InstrumentBalanceErrorDto(
    val code: String? = null,
    val message: String? = null,
)
