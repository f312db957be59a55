package app.ui.wallet

/**
 * What the HCE reader reports: a detected tag (TagDetectedEvent) or an error (ErrorResult).
 * Abstract rather than sealed because its subtypes live in app.nfc2.
 */
abstract class HceResult
