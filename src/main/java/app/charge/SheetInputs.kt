/*
 * Groups the query text, active sheet, shaking and charging flags, and charge mode.
 */
package app.charge

data class SheetInputs(
    val query: String,
    val sheet: ActiveSheet,
    val shaking: Boolean,
    val charging: Boolean,
    val mode: ChargeMode
)
