package qrpayment;

/**
 * Singleton failure reason for an unsupported version, shared through INSTANCE.
 */
public final class UnsupportedVersionReason extends QrFailureReason {
    public static final UnsupportedVersionReason INSTANCE = new UnsupportedVersionReason();
}
