/*
 * Abstract base with no members, extended by the singleton failure reasons in this package.
 */
package qrpayment;

public abstract class QrFailureReason {
}
