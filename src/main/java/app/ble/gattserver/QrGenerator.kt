package app.ble.gattserver

/**
 * Renders pairing QR codes for HceSessionManager, which takes one; the rendering itself is done
 * inline there (HceSessionManager.buildQrCode).
 */
class QrGenerator
