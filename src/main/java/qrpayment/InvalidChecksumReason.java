package qrpayment;

/**
 * Singleton failure reason for a checksum mismatch, shared through INSTANCE.
 */
public final class InvalidChecksumReason extends QrFailureReason {
    public static final InvalidChecksumReason INSTANCE = new InvalidChecksumReason();
}
