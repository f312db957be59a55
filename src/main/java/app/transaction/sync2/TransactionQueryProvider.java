/*
 * A no-argument function whose caseIndex picks one of two uses for the five stored objects. Case 0
 * builds a PagingKey around the business_transactions query from a TransactionSyncer and optional
 * type, status and time-range filters. Any other case picks one of four stored strings according
 * to a QR payload failure. Each invoke recomputes from the constructor's values alone.
 */
package app.transaction.sync2;

import Z2.L_2;
import app.dispatch2.ActionDispatcher;
import app.transactions.PagingKey;
import app.transactions.TransactionDao;
import kotlin.jvm.functions.Function0;
import qrpayment.FailedStatus;
import qrpayment.MalformedQrPayloadException;
import qrpayment.OtherQrPayloadException;
import qrpayment.QrFailureReason;
import qrpayment.QrPayloadException;
import transactions.SyncStatus;
import transactions.TransactionType;
import ui.imagecache.IllegalStateError;

public final class TransactionQueryProvider implements Function0 {
    public final /* synthetic */ int caseIndex;
    public final Object fromTimestamp;
    public final Object input;
    public final Object statusFilter;
    public final Object toTimestamp;
    public final Object typeFilter;

    /**
     * Arguments are stored by position whatever their use. In case 0 the second to fifth are a
     * TransactionType, a SyncStatus and two Long timestamps; in the other case they are four
     * Strings.
     */
    public TransactionQueryProvider(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.caseIndex = i;
        this.input = obj;
        this.typeFilter = obj2;
        this.statusFilter = obj3;
        this.fromTimestamp = obj4;
        this.toTimestamp = obj5;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                TransactionType transactionType = (TransactionType) this.typeFilter;
                // A null filter stays null, which the query treats as no condition on that column;
                // otherwise the enum name is compared.
                String name = transactionType != null ? transactionType.name() : null;
                SyncStatus syncStatus = (SyncStatus) this.statusFilter;
                // Case 0 needs input to be a TransactionSyncer, whose DAO and its database back
                // the PagingKey.
                TransactionDao transactionDao = ((TransactionSyncer) this.input).transactionDao;
                String name2 = syncStatus != null ? syncStatus.name() : null;
                // getClass throws NullPointerException on a null DAO, so that failure comes before
                // the query is built.
                transactionDao.getClass();
                // Each filter is bound twice, once for the null check and once for the comparison.
                // Rows come newest first, and the key watches business_transactions. The timestamp is
                // stored as ISO text (its zone id in brackets), so the date range, in epoch
                // milliseconds, is compared with its instant.
                return new PagingKey(new L_2("\n        SELECT * FROM business_transactions \n        WHERE (? IS NULL OR type = ?)\n        AND (? IS NULL OR syncStatus = ?)\n        AND (? IS NULL OR strftime('%s', substr(timestamp, 1, instr(timestamp || '[', '[') - 1)) * 1000 >= ?)\n        AND (? IS NULL OR strftime('%s', substr(timestamp, 1, instr(timestamp || '[', '[') - 1)) * 1000 <= ?)\n        ORDER BY timestamp DESC\n    ", new ActionDispatcher(name, name2, (Long) this.fromTimestamp, (Long) this.toTimestamp, 10)), transactionDao, transactionDao.database, new String[]{"business_transactions"}, 1);
            default:
                // Here input must be a QrFailureReason. A reason that is not a FailedStatus leaves
                // str null, and null is returned.
                QrFailureReason qrFailureReason = (QrFailureReason) this.input;
                String str = null;
                if (qrFailureReason instanceof FailedStatus) {
                    QrPayloadException qrPayloadException = ((FailedStatus) qrFailureReason).error;
                    if (qrPayloadException instanceof MalformedQrPayloadException) {
                        // The position of the malformed reason picks the string: 0 gives
                        // typeFilter, 1 to 4 share statusFilter, and 5 gives fromTimestamp. For
                        // example, a reason at position 3 returns the statusFilter string.
                        switch (((MalformedQrPayloadException) qrPayloadException).reason.ordinal()) {
                            case 0:
                                str = (String) this.typeFilter;
                                break;
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                str = (String) this.statusFilter;
                                break;
                            case 5:
                                str = (String) this.fromTimestamp;
                                break;
                            default:
                                // Positions 6 and beyond throw instead of returning a string.
                                throw new IllegalStateError(0);
                        }
                    } else {
                        // An error that is neither malformed nor the other kind, including a null
                        // error, ends in IllegalStateError.
                        if (!(qrPayloadException instanceof OtherQrPayloadException)) {
                            throw new IllegalStateError(0);
                        }
                        str = (String) this.toTimestamp;
                    }
                }
                return str;
        }
    }
}
