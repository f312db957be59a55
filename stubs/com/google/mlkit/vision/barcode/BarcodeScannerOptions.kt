// Stand-in for com.google.mlkit.vision.barcode.BarcodeScannerOptions: ML Kit is not in this build; holds the formats to look for, as an OR of Barcode.FORMAT_ flags.
package com.google.mlkit.vision.barcode

import com.google.mlkit.vision.barcode.common.Barcode

class BarcodeScannerOptions private constructor(
    /** Barcode.FORMAT_ flags ORed together; FORMAT_ALL_FORMATS (0) means every format. */
    val barcodeFormats: Int,
) {
    class Builder {
        private var formats = Barcode.FORMAT_ALL_FORMATS

        /** The formats to detect; any other code in a frame is not reported. */
        fun setBarcodeFormats(format: Int, vararg moreFormats: Int): Builder {
            formats = moreFormats.fold(format) { acc, f -> acc or f }
            return this
        }

        fun build(): BarcodeScannerOptions = BarcodeScannerOptions(formats)
    }
}
