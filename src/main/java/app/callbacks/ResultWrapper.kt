package app.callbacks

import com.google.mlkit.vision.barcode.common.Barcode

/**
 * A scan result handler; [kind] picks the body. Kind 11 takes the barcodes found in one frame and
 * hands the text of the first one that has text to [target], a (String) -> Unit (the QR scanner's
 * RepeatCodeHandler). A frame without a code does nothing.
 */
class ResultWrapper(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            11 -> {
                val barcodes = p1 as List<Barcode>
                val code = barcodes.firstNotNullOfOrNull { it.rawValue }
                if (code != null) {
                    (target as (String) -> Unit).invoke(code)
                }
            }
            else -> throw IllegalStateException("ResultWrapper: unknown kind $kind")
        }
        return Unit
    }
}
