// Stand-in for com.google.mlkit.vision.barcode.BarcodeScanning: ML Kit is not in this build; getClient makes a scanner (j6.c_2) that decodes frames with ZXing.
package com.google.mlkit.vision.barcode

object BarcodeScanning {
    /** A scanner for every supported format. */
    @JvmStatic
    fun getClient(): BarcodeScanner = j6.c_2()

    /** A scanner that reports only the formats in [options]. */
    @JvmStatic
    fun getClient(options: BarcodeScannerOptions): BarcodeScanner = j6.c_2(options.barcodeFormats)
}
