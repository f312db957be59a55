/*
 * Checked exception carrying a ValidationError reason, with the fixed message "Malformed QR
 * payload".
 */
package qrpayment;

public final class MalformedQrPayloadException extends QrPayloadException {
    public final ValidationError reason;

    public MalformedQrPayloadException(ValidationError reason) {
        super("Malformed QR payload");
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MalformedQrPayloadException)) {
            return false;
        }
        // Reasons are compared by reference, so two exceptions are equal only when they hold the
        // same reason object.
        return this.reason == ((MalformedQrPayloadException) other).reason;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals because it hashes only the reason.
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return "MalformedQrPayload(reason=" + this.reason + ")";
    }
}
