package qrpayment;

/**
 * Singleton failure reason for an empty payload, shared through INSTANCE.
 */
public final class EmptyPayloadReason extends QrFailureReason {
    public static final EmptyPayloadReason INSTANCE = new EmptyPayloadReason();
}
