package qrpayment;

/**
 * Abstract checked exception base that extends Throwable directly and carries only a message.
 */
public abstract class QrPayloadException extends Throwable {
    public QrPayloadException(String str) {
        super(str);
    }
}
