/*
 * ApiException that keeps phoneStatus as a field and names it in the message.
 */
package app.nfc2

class PhoneRejectedException(
    val phoneStatus: String
) : ApiException("HCE operation rejected by phone: $phoneStatus", null)
