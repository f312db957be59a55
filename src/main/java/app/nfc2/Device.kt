package app.nfc2

/**
 * What was tapped on the reader: a wristband (NfcA, see WristbandDevice) or a phone running the
 * wallet over HCE (IsoDep, see HceDevice).
 */
sealed interface Device
