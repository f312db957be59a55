package app.nfc2

/**
 * The tag left the field before the operation finished.
 */
class TagLostException : ApiException("Tag was lost during the operation", null)
