/*
 * Maps the rows of one SQL query into a list of TransactionEntity objects. The reader acts as a
 * function from an open SQLiteConnection to that list. invoke prepares the query's SQL, lets the
 * SqlQuery bind its arguments and looks up all 41 columns by name once. It then steps through the
 * rows and builds one entity per row. A required value that comes back null, or enum text that
 * matches no constant, ends the whole read with an exception instead of yielding a partial list,
 * and the statement is closed once reading ends, whether the loop completes or throws.
 */
package app.transactions

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import converters.Converters
import data.query.SqlQuery
import data.transaction.TransactionEntity
import transactions.SyncStatus
import transactions.TransactionType
import java.math.BigDecimal
import java.time.ZonedDateTime

@Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS", "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "ARGUMENT_TYPE_MISMATCH")
class TransactionRowReader(
    private val query: SqlQuery,
    private val dao: TransactionDao,
    // Selects which DAO query this reader serves; every query maps its rows the same way.
    private val queryKind: Int
) : Function1<SQLiteConnection, List<TransactionEntity>> {
    /**
     * The caller supplies an already open connection and keeps ownership of it, while this method
     * owns the statement it prepares. If the query matches no rows, the loop body never runs and
     * an empty list is returned.
     */
    override fun invoke(_connection: SQLiteConnection): List<TransactionEntity> {
        val _stmt: SQLiteStatement = _connection.prepare(query.sql)
        // Binding has to happen after prepare and before the first step(), because the
        // placeholders in query.sql get their values from the SqlQuery at this point.
        this.query.bind(_stmt)
        // Rows are appended in the order step() yields them, so the list keeps whatever ordering
        // the SQL itself imposes.
        val _result: MutableList<TransactionEntity> = mutableListOf()
        try {
                // Every index is resolved by column name once, before any row is read, so the
                // mapping does not depend on the order of columns in the SELECT.
                // getColumnIndexOrThrow throws when a name is absent, so a query missing any one
                // of these columns fails here before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfEmployeeId: Int = getColumnIndexOrThrow(_stmt, "employeeId")
                val _columnIndexOfEmployeeName: Int = getColumnIndexOrThrow(_stmt, "employeeName")
                val _columnIndexOfEmployeeRole: Int = getColumnIndexOrThrow(_stmt, "employeeRole")
                val _columnIndexOfTenantId: Int = getColumnIndexOrThrow(_stmt, "tenantId")
                val _columnIndexOfNfcId: Int = getColumnIndexOrThrow(_stmt, "nfcId")
                val _columnIndexOfCustomerId: Int = getColumnIndexOrThrow(_stmt, "customerId")
                val _columnIndexOfCustomerName: Int = getColumnIndexOrThrow(_stmt, "customerName")
                val _columnIndexOfCustomerEmail: Int = getColumnIndexOrThrow(_stmt, "customerEmail")
                val _columnIndexOfTokenId: Int = getColumnIndexOrThrow(_stmt, "tokenId")
                val _columnIndexOfTokenSymbol: Int = getColumnIndexOrThrow(_stmt, "tokenSymbol")
                val _columnIndexOfTokenName: Int = getColumnIndexOrThrow(_stmt, "tokenName")
                val _columnIndexOfTokenAmount: Int = getColumnIndexOrThrow(_stmt, "tokenAmount")
                val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
                val _columnIndexOfExchangeRate: Int = getColumnIndexOrThrow(_stmt, "exchangeRate")
                val _columnIndexOfPreviousBalance: Int = getColumnIndexOrThrow(_stmt, "previousBalance")
                val _columnIndexOfNewBalance: Int = getColumnIndexOrThrow(_stmt, "newBalance")
                val _columnIndexOfItems: Int = getColumnIndexOrThrow(_stmt, "items")
                val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
                val _columnIndexOfVenueId: Int = getColumnIndexOrThrow(_stmt, "venueId")
                val _columnIndexOfAppVersion: Int = getColumnIndexOrThrow(_stmt, "appVersion")
                val _columnIndexOfSyncStatus: Int = getColumnIndexOrThrow(_stmt, "syncStatus")
                val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "syncedAt")
                val _columnIndexOfSyncAttempts: Int = getColumnIndexOrThrow(_stmt, "syncAttempts")
                val _columnIndexOfLastSyncError: Int = getColumnIndexOrThrow(_stmt, "lastSyncError")
                val _columnIndexOfKsn: Int = getColumnIndexOrThrow(_stmt, "ksn")
                val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
                val _columnIndexOfInstrumentId: Int = getColumnIndexOrThrow(_stmt, "instrumentId")
                val _columnIndexOfEnrollmentId: Int = getColumnIndexOrThrow(_stmt, "enrollmentId")
                val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
                val _columnIndexOfTerminalId: Int = getColumnIndexOrThrow(_stmt, "terminalId")
                val _columnIndexOfSignedAtMs: Int = getColumnIndexOrThrow(_stmt, "signedAtMs")
                val _columnIndexOfNonce: Int = getColumnIndexOrThrow(_stmt, "nonce")
                val _columnIndexOfSignedCanonicalBytes: Int = getColumnIndexOrThrow(_stmt, "signedCanonicalBytes")
                val _columnIndexOfSignature: Int = getColumnIndexOrThrow(_stmt, "signature")
                val _columnIndexOfPreloadIdsJson: Int = getColumnIndexOrThrow(_stmt, "preloadIdsJson")
                val _columnIndexOfPreviousTokenAmount: Int = getColumnIndexOrThrow(_stmt, "previousTokenAmount")
                val _columnIndexOfNewTokenAmount: Int = getColumnIndexOrThrow(_stmt, "newTokenAmount")
                val _columnIndexOfPreloadDelta: Int = getColumnIndexOrThrow(_stmt, "preloadDelta")
                // step() returns true while the statement sits on a row and false when no rows
                // remain. All getters in the loop body read from the current row.
                while (_stmt.step()) {
                    val _item: TransactionEntity
                    val _tmpId: String
                    // Columns backing non-null String entity fields, such as the id here and the
                    // employee, tenant, device and venue fields below, are read with getText
                    // without an isNull check.
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpType: TransactionType
                    // The type is stored as a constant's name. The text is fetched as nullable
                    // first so that a NULL column can be told apart from an unknown name.
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfType)
                    }
                    val _tmpTypeOrNull: TransactionType?
                    if (_tmp != null) {
                        // valueOf accepts only an exact constant name. Any other text, including
                        // different letter case, throws IllegalArgumentException and ends the
                        // whole read.
                        _tmpTypeOrNull = TransactionType.valueOf(_tmp)
                    } else {
                        _tmpTypeOrNull = null
                    }
                    // A NULL type cannot go into the entity's non-null field, so the read fails at
                    // this row with IllegalStateException instead of skipping the row.
                    if (_tmpTypeOrNull == null) {
                        throw IllegalStateException("Expected NON-NULL 'com.symetia.mobile.terminal.transaction.domain.model.TransactionType', but it was NULL.")
                    } else {
                        _tmpType = _tmpTypeOrNull
                    }
                    val _tmpTimestamp: ZonedDateTime
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfTimestamp)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfTimestamp)
                    }
                    // The timestamp is kept as text and parsed by Converters.toZonedDateTime. If
                    // the converter returns null for this row, the read stops on the check below,
                    // the same way it does for a missing type.
                    val _tmpTimestampOrNull: ZonedDateTime? = Converters.toZonedDateTime(_tmp_1)
                    if (_tmpTimestampOrNull == null) {
                        throw IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.")
                    } else {
                        _tmpTimestamp = _tmpTimestampOrNull
                    }
                    val _tmpEmployeeId: String
                    _tmpEmployeeId = _stmt.getText(_columnIndexOfEmployeeId)
                    val _tmpEmployeeName: String
                    _tmpEmployeeName = _stmt.getText(_columnIndexOfEmployeeName)
                    val _tmpEmployeeRole: String
                    _tmpEmployeeRole = _stmt.getText(_columnIndexOfEmployeeRole)
                    val _tmpTenantId: String
                    _tmpTenantId = _stmt.getText(_columnIndexOfTenantId)
                    val _tmpNfcId: String
                    _tmpNfcId = _stmt.getText(_columnIndexOfNfcId)
                    val _tmpCustomerId: String?
                    if (_stmt.isNull(_columnIndexOfCustomerId)) {
                        _tmpCustomerId = null
                    } else {
                        _tmpCustomerId = _stmt.getText(_columnIndexOfCustomerId)
                    }
                    val _tmpCustomerName: String?
                    if (_stmt.isNull(_columnIndexOfCustomerName)) {
                        _tmpCustomerName = null
                    } else {
                        _tmpCustomerName = _stmt.getText(_columnIndexOfCustomerName)
                    }
                    val _tmpCustomerEmail: String?
                    if (_stmt.isNull(_columnIndexOfCustomerEmail)) {
                        _tmpCustomerEmail = null
                    } else {
                        _tmpCustomerEmail = _stmt.getText(_columnIndexOfCustomerEmail)
                    }
                    val _tmpTokenId: Int
                    // Integer columns come back as Long and are narrowed with toInt(), which keeps
                    // only the low 32 bits. For example, 4294967297 becomes 1 and 3000000000
                    // becomes -1294967296. The same narrowing applies to tokenAmount, both
                    // balances and syncAttempts.
                    _tmpTokenId = _stmt.getLong(_columnIndexOfTokenId).toInt()
                    val _tmpTokenSymbol: String
                    _tmpTokenSymbol = _stmt.getText(_columnIndexOfTokenSymbol)
                    val _tmpTokenName: String
                    _tmpTokenName = _stmt.getText(_columnIndexOfTokenName)
                    val _tmpTokenAmount: Int
                    _tmpTokenAmount = _stmt.getLong(_columnIndexOfTokenAmount).toInt()
                    // The amount is optional. A NULL column passes null to the converter, and the
                    // converter's result is stored as it is, null or not, with no check.
                    val _tmpAmount: BigDecimal?
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfAmount)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfAmount)
                    }
                    _tmpAmount = Converters.toBigDecimal(_tmp_2)
                    val _tmpExchangeRate: BigDecimal
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfExchangeRate)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_columnIndexOfExchangeRate)
                    }
                    // Unlike the amount, the exchange rate must convert to a non-null BigDecimal,
                    // or the read ends with IllegalStateException.
                    val _tmpExchangeRateOrNull: BigDecimal? = Converters.toBigDecimal(_tmp_3)
                    if (_tmpExchangeRateOrNull == null) {
                        throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                    } else {
                        _tmpExchangeRate = _tmpExchangeRateOrNull
                    }
                    val _tmpPreviousBalance: Int
                    // previousBalance and newBalance are Int columns read through getLong, so they
                    // go through the same 32-bit narrowing as tokenId.
                    _tmpPreviousBalance = _stmt.getLong(_columnIndexOfPreviousBalance).toInt()
                    val _tmpNewBalance: Int
                    _tmpNewBalance = _stmt.getLong(_columnIndexOfNewBalance).toInt()
                    // The items column is copied as raw text or null. It is not parsed here, so
                    // any structure in it is passed to the entity unchanged.
                    val _tmpItems: String?
                    if (_stmt.isNull(_columnIndexOfItems)) {
                        _tmpItems = null
                    } else {
                        _tmpItems = _stmt.getText(_columnIndexOfItems)
                    }
                    val _tmpDeviceId: String
                    _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
                    val _tmpVenueId: String
                    _tmpVenueId = _stmt.getText(_columnIndexOfVenueId)
                    val _tmpAppVersion: String
                    _tmpAppVersion = _stmt.getText(_columnIndexOfAppVersion)
                    // The sync status is decoded like the type. It is read as a nullable name,
                    // mapped with valueOf and required to be non-null, so an unknown or NULL
                    // status ends the read.
                    val _tmpSyncStatus: SyncStatus
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfSyncStatus)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfSyncStatus)
                    }
                    val _tmpSyncStatusOrNull: SyncStatus?
                    if (_tmp_4 != null) {
                        _tmpSyncStatusOrNull = SyncStatus.valueOf(_tmp_4)
                    } else {
                        _tmpSyncStatusOrNull = null
                    }
                    if (_tmpSyncStatusOrNull == null) {
                        throw IllegalStateException("Expected NON-NULL 'com.symetia.mobile.terminal.transaction.domain.model.SyncStatus', but it was NULL.")
                    } else {
                        _tmpSyncStatus = _tmpSyncStatusOrNull
                    }
                    val _tmpSyncedAt: ZonedDateTime?
                    val _tmp_5: String?
                    if (_stmt.isNull(_columnIndexOfSyncedAt)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getText(_columnIndexOfSyncedAt)
                    }
                    // syncedAt is optional. Its converted value is stored without a null check,
                    // unlike the required timestamp above.
                    _tmpSyncedAt = Converters.toZonedDateTime(_tmp_5)
                    val _tmpSyncAttempts: Int
                    // The attempt counter is narrowed from Long to Int like the other integer
                    // columns.
                    _tmpSyncAttempts = _stmt.getLong(_columnIndexOfSyncAttempts).toInt()
                    val _tmpLastSyncError: String?
                    if (_stmt.isNull(_columnIndexOfLastSyncError)) {
                        _tmpLastSyncError = null
                    } else {
                        _tmpLastSyncError = _stmt.getText(_columnIndexOfLastSyncError)
                    }
                    // From here to the end of the row, every column is optional and copied as text
                    // or null. None of these values is parsed, converted or validated in this
                    // method.
                    val _tmpKsn: String?
                    if (_stmt.isNull(_columnIndexOfKsn)) {
                        _tmpKsn = null
                    } else {
                        _tmpKsn = _stmt.getText(_columnIndexOfKsn)
                    }
                    val _tmpMac: String?
                    if (_stmt.isNull(_columnIndexOfMac)) {
                        _tmpMac = null
                    } else {
                        _tmpMac = _stmt.getText(_columnIndexOfMac)
                    }
                    val _tmpInstrumentId: String?
                    if (_stmt.isNull(_columnIndexOfInstrumentId)) {
                        _tmpInstrumentId = null
                    } else {
                        _tmpInstrumentId = _stmt.getText(_columnIndexOfInstrumentId)
                    }
                    val _tmpEnrollmentId: String?
                    if (_stmt.isNull(_columnIndexOfEnrollmentId)) {
                        _tmpEnrollmentId = null
                    } else {
                        _tmpEnrollmentId = _stmt.getText(_columnIndexOfEnrollmentId)
                    }
                    val _tmpEventId: String?
                    if (_stmt.isNull(_columnIndexOfEventId)) {
                        _tmpEventId = null
                    } else {
                        _tmpEventId = _stmt.getText(_columnIndexOfEventId)
                    }
                    val _tmpTerminalId: String?
                    if (_stmt.isNull(_columnIndexOfTerminalId)) {
                        _tmpTerminalId = null
                    } else {
                        _tmpTerminalId = _stmt.getText(_columnIndexOfTerminalId)
                    }
                    val _tmpSignedAtMs: Long?
                    if (_stmt.isNull(_columnIndexOfSignedAtMs)) {
                        _tmpSignedAtMs = null
                    } else {
                        // signedAtMs is the only optional numeric column, and it keeps its full
                        // Long value instead of being narrowed to Int.
                        _tmpSignedAtMs = _stmt.getLong(_columnIndexOfSignedAtMs)
                    }
                    val _tmpNonce: String?
                    if (_stmt.isNull(_columnIndexOfNonce)) {
                        _tmpNonce = null
                    } else {
                        _tmpNonce = _stmt.getText(_columnIndexOfNonce)
                    }
                    val _tmpSignedCanonicalBytes: String?
                    if (_stmt.isNull(_columnIndexOfSignedCanonicalBytes)) {
                        _tmpSignedCanonicalBytes = null
                    } else {
                        // The canonical bytes column is read with getText and passed on as a
                        // String, not as a byte array.
                        _tmpSignedCanonicalBytes = _stmt.getText(_columnIndexOfSignedCanonicalBytes)
                    }
                    val _tmpSignature: String?
                    if (_stmt.isNull(_columnIndexOfSignature)) {
                        _tmpSignature = null
                    } else {
                        _tmpSignature = _stmt.getText(_columnIndexOfSignature)
                    }
                    val _tmpPreloadIdsJson: String?
                    if (_stmt.isNull(_columnIndexOfPreloadIdsJson)) {
                        _tmpPreloadIdsJson = null
                    } else {
                        _tmpPreloadIdsJson = _stmt.getText(_columnIndexOfPreloadIdsJson)
                    }
                    // The previous and new token amounts and the preload delta stay as raw text in
                    // the entity. They do not get the BigDecimal conversion used for amount and
                    // exchangeRate.
                    val _tmpPreviousTokenAmount: String?
                    if (_stmt.isNull(_columnIndexOfPreviousTokenAmount)) {
                        _tmpPreviousTokenAmount = null
                    } else {
                        _tmpPreviousTokenAmount = _stmt.getText(_columnIndexOfPreviousTokenAmount)
                    }
                    val _tmpNewTokenAmount: String?
                    if (_stmt.isNull(_columnIndexOfNewTokenAmount)) {
                        _tmpNewTokenAmount = null
                    } else {
                        _tmpNewTokenAmount = _stmt.getText(_columnIndexOfNewTokenAmount)
                    }
                    val _tmpPreloadDelta: String?
                    if (_stmt.isNull(_columnIndexOfPreloadDelta)) {
                        _tmpPreloadDelta = null
                    } else {
                        _tmpPreloadDelta = _stmt.getText(_columnIndexOfPreloadDelta)
                    }
                    // The arguments are positional and must match the order of TransactionEntity's
                    // constructor parameters. Many neighbouring arguments share a type (String or
                    // Int), so swapping two of them would still compile but put values in the
                    // wrong fields. Adding or reordering a column therefore means changing the
                    // index lookup, the read block and this call together.
                    _item =
                        TransactionEntity(_tmpId,_tmpType,_tmpTimestamp,_tmpEmployeeId,_tmpEmployeeName,_tmpEmployeeRole,_tmpTenantId,_tmpNfcId,_tmpCustomerId,_tmpCustomerName,_tmpCustomerEmail,_tmpTokenId,_tmpTokenSymbol,_tmpTokenName,_tmpTokenAmount,_tmpAmount,_tmpExchangeRate,_tmpPreviousBalance,_tmpNewBalance,_tmpItems,_tmpDeviceId,_tmpVenueId,_tmpAppVersion,_tmpSyncStatus,_tmpSyncedAt,_tmpSyncAttempts,_tmpLastSyncError,_tmpKsn,_tmpMac,_tmpInstrumentId,_tmpEnrollmentId,_tmpEventId,_tmpTerminalId,_tmpSignedAtMs,_tmpNonce,_tmpSignedCanonicalBytes,_tmpSignature,_tmpPreloadIdsJson,_tmpPreviousTokenAmount,_tmpNewTokenAmount,_tmpPreloadDelta)
                    // Each entity is added only after all its columns have been read and checked,
                    // so the list never holds a half-built row.
                    _result.add(_item)
                }
            } finally {
                // This runs whether the loop completes or throws, and it releases the prepared
                // statement. On an exception the partly filled list is dropped, because the return
                // below is not reached.
                _stmt.close()
            }
        // The list is created fresh on each call and is exposed as a read-only List, so nothing
        // else in this reader keeps a reference to it.
        return _result
    }
}
