// Stand-in for qrcode-kotlin's qrcode.raw.ErrorCorrectionLevel (library not on the class path): hands on to ZXing's level.
package qrcode.raw

/**
 * QR error-correction levels, each mapped to ZXing's equivalent.
 */
enum class ErrorCorrectionLevel(val zxingLevel: com.google.zxing.qrcode.decoder.ErrorCorrectionLevel) {
    LOW(com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.L),
    MEDIUM(com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.M),
    QUARTILE(com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.Q),
    HIGH(com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.H),
}
