/*
 * Looks up one row of business_transactions by id and turns it into a TransactionEntity, or
 * returns null when the query yields no row. The class is a function object. It is built with the
 * id and then invoked with an a_2. Each call prepares the SELECT, passes the id, resolves every
 * column position by name, maps a row when the statement reports one, and closes the statement in
 * a finally block. Values are copied into locals and converted: enum names go through valueOf,
 * text goes through Converters, and integer columns are narrowed to Int. They are then passed to
 * the TransactionEntity constructor in one call.
 */
package app.transactions

import converters.Converters
import N4.A4_2
import data.transaction.TransactionEntity
import java.math.BigDecimal
import java.time.ZonedDateTime
import transactions.SyncStatus
import transactions.TransactionType
import l3.a_2
import l3.c_2

/**
 * The instance keeps only the id to look up. Each invoke prepares and closes its own statement, so
 * the same instance can be invoked again with the same or another a_2.
 */
public class TransactionByIdQuery(
  private val transactionId: String,
  private val database: TransactionDao_Impl,
) : (a_2) -> TransactionEntity? {
  public override operator fun invoke(p1: a_2): TransactionEntity? {
    val _connection = p1
    // With SELECT *, the table definition decides which columns the row has. Positions are
    // resolved by name below rather than assumed, so reordering the table's columns does not
    // change the mapping.
    val _stmt: c_2 = _connection.X("SELECT * FROM business_transactions WHERE id = ?")
    // Everything after preparing runs inside this try so the finally closes the statement on every
    // exit: a mapped row, a null result, or any exception thrown while mapping.
    try {
      var _argIndex: Int = 1
      // The query has exactly one ? placeholder, and transactionId is passed with position 1,
      // since SQL parameter positions start at 1.
      _stmt.H(_argIndex, transactionId)
      // Column positions are looked up by name; a missing column throws
      val _columnIndexOfId: Int = A4_2.c(_stmt, "id")
      val _columnIndexOfType: Int = A4_2.c(_stmt, "type")
      val _columnIndexOfTimestamp: Int = A4_2.c(_stmt, "timestamp")
      val _columnIndexOfEmployeeId: Int = A4_2.c(_stmt, "employeeId")
      val _columnIndexOfEmployeeName: Int = A4_2.c(_stmt, "employeeName")
      val _columnIndexOfEmployeeRole: Int = A4_2.c(_stmt, "employeeRole")
      val _columnIndexOfTenantId: Int = A4_2.c(_stmt, "tenantId")
      val _columnIndexOfNfcId: Int = A4_2.c(_stmt, "nfcId")
      val _columnIndexOfCustomerId: Int = A4_2.c(_stmt, "customerId")
      val _columnIndexOfCustomerName: Int = A4_2.c(_stmt, "customerName")
      val _columnIndexOfCustomerEmail: Int = A4_2.c(_stmt, "customerEmail")
      val _columnIndexOfTokenId: Int = A4_2.c(_stmt, "tokenId")
      val _columnIndexOfTokenSymbol: Int = A4_2.c(_stmt, "tokenSymbol")
      val _columnIndexOfTokenName: Int = A4_2.c(_stmt, "tokenName")
      val _columnIndexOfTokenAmount: Int = A4_2.c(_stmt, "tokenAmount")
      val _columnIndexOfAmount: Int = A4_2.c(_stmt, "amount")
      val _columnIndexOfExchangeRate: Int = A4_2.c(_stmt, "exchangeRate")
      val _columnIndexOfPreviousBalance: Int = A4_2.c(_stmt, "previousBalance")
      val _columnIndexOfNewBalance: Int = A4_2.c(_stmt, "newBalance")
      val _columnIndexOfItems: Int = A4_2.c(_stmt, "items")
      val _columnIndexOfDeviceId: Int = A4_2.c(_stmt, "deviceId")
      val _columnIndexOfVenueId: Int = A4_2.c(_stmt, "venueId")
      val _columnIndexOfAppVersion: Int = A4_2.c(_stmt, "appVersion")
      val _columnIndexOfSyncStatus: Int = A4_2.c(_stmt, "syncStatus")
      val _columnIndexOfSyncedAt: Int = A4_2.c(_stmt, "syncedAt")
      val _columnIndexOfSyncAttempts: Int = A4_2.c(_stmt, "syncAttempts")
      val _columnIndexOfLastSyncError: Int = A4_2.c(_stmt, "lastSyncError")
      val _columnIndexOfKsn: Int = A4_2.c(_stmt, "ksn")
      val _columnIndexOfMac: Int = A4_2.c(_stmt, "mac")
      val _columnIndexOfInstrumentId: Int = A4_2.c(_stmt, "instrumentId")
      val _columnIndexOfEnrollmentId: Int = A4_2.c(_stmt, "enrollmentId")
      val _columnIndexOfEventId: Int = A4_2.c(_stmt, "eventId")
      val _columnIndexOfTerminalId: Int = A4_2.c(_stmt, "terminalId")
      val _columnIndexOfSignedAtMs: Int = A4_2.c(_stmt, "signedAtMs")
      val _columnIndexOfNonce: Int = A4_2.c(_stmt, "nonce")
      val _columnIndexOfSignedCanonicalBytes: Int = A4_2.c(_stmt, "signedCanonicalBytes")
      val _columnIndexOfSignature: Int = A4_2.c(_stmt, "signature")
      val _columnIndexOfPreloadIdsJson: Int = A4_2.c(_stmt, "preloadIdsJson")
      val _columnIndexOfPreviousTokenAmount: Int = A4_2.c(_stmt, "previousTokenAmount")
      val _columnIndexOfNewTokenAmount: Int = A4_2.c(_stmt, "newTokenAmount")
      val _columnIndexOfPreloadDelta: Int = A4_2.c(_stmt, "preloadDelta")
      // _result is assigned exactly once in each branch of the if below, which Kotlin requires for
      // a val declared without an initializer.
      val _result: TransactionEntity?
      if (_stmt.T()) {
        val _tmpId: String
        // Columns typed String rather than String? are read straight, with no isNull test before
        // them.
        _tmpId = _stmt.k(_columnIndexOfId)
        val _tmpType: TransactionType?
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmp = null
        } else {
          _tmp = _stmt.k(_columnIndexOfType)
        }
        // The stored text must match an enum constant name exactly, as TransactionInsertAdapter
        // writes it from type.name. valueOf throws IllegalArgumentException for anything else,
        // including a difference in letter case.
        _tmpType = if (_tmp != null) TransactionType.valueOf(_tmp) else null
        // A NULL type column aborts the whole lookup with IllegalStateException, whereas a missing
        // row returns null, so callers can tell the two cases apart.
        if (_tmpType == null) {
          throw IllegalStateException("Expected NON-NULL 'com.samplepay.mobile.terminal.transaction.domain.model.TransactionType', but it was NULL.")
        }
        val _tmpTimestamp: ZonedDateTime?
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfTimestamp)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.k(_columnIndexOfTimestamp)
        }
        // The text-to-time conversion is left to Converters.toZonedDateTime; whatever it returns,
        // a null result is rejected just below.
        _tmpTimestamp = Converters.toZonedDateTime(_tmp_1)
        if (_tmpTimestamp == null) {
          throw IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.")
        }
        val _tmpEmployeeId: String
        _tmpEmployeeId = _stmt.k(_columnIndexOfEmployeeId)
        val _tmpEmployeeName: String
        _tmpEmployeeName = _stmt.k(_columnIndexOfEmployeeName)
        val _tmpEmployeeRole: String
        _tmpEmployeeRole = _stmt.k(_columnIndexOfEmployeeRole)
        val _tmpTenantId: String
        _tmpTenantId = _stmt.k(_columnIndexOfTenantId)
        val _tmpNfcId: String
        _tmpNfcId = _stmt.k(_columnIndexOfNfcId)
        val _tmpCustomerId: String?
        if (_stmt.isNull(_columnIndexOfCustomerId)) {
          _tmpCustomerId = null
        } else {
          _tmpCustomerId = _stmt.k(_columnIndexOfCustomerId)
        }
        val _tmpCustomerName: String?
        if (_stmt.isNull(_columnIndexOfCustomerName)) {
          _tmpCustomerName = null
        } else {
          _tmpCustomerName = _stmt.k(_columnIndexOfCustomerName)
        }
        val _tmpCustomerEmail: String?
        if (_stmt.isNull(_columnIndexOfCustomerEmail)) {
          _tmpCustomerEmail = null
        } else {
          _tmpCustomerEmail = _stmt.k(_columnIndexOfCustomerEmail)
        }
        val _tmpTokenId: Int
        // Integer columns are read as Long and narrowed with toInt, which keeps only the low 32
        // bits: a stored 4294967297 would become 1. Values that TransactionInsertAdapter widened
        // from Int come back unchanged.
        _tmpTokenId = _stmt.getLong(_columnIndexOfTokenId).toInt()
        val _tmpTokenSymbol: String
        _tmpTokenSymbol = _stmt.k(_columnIndexOfTokenSymbol)
        val _tmpTokenName: String
        _tmpTokenName = _stmt.k(_columnIndexOfTokenName)
        val _tmpTokenAmount: Int
        _tmpTokenAmount = _stmt.getLong(_columnIndexOfTokenAmount).toInt()
        val _tmpAmount: BigDecimal?
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfAmount)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.k(_columnIndexOfAmount)
        }
        // amount stays nullable. Unlike exchangeRate below, a NULL amount reaches the entity as
        // null without any error.
        _tmpAmount = Converters.toBigDecimal(_tmp_2)
        val _tmpExchangeRate: BigDecimal?
        val _tmp_3: String?
        if (_stmt.isNull(_columnIndexOfExchangeRate)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.k(_columnIndexOfExchangeRate)
        }
        _tmpExchangeRate = Converters.toBigDecimal(_tmp_3)
        // exchangeRate is required: a NULL column, or any text that Converters.toBigDecimal turns
        // into null, aborts with IllegalStateException.
        if (_tmpExchangeRate == null) {
          throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
        }
        val _tmpPreviousBalance: Int
        _tmpPreviousBalance = _stmt.getLong(_columnIndexOfPreviousBalance).toInt()
        val _tmpNewBalance: Int
        _tmpNewBalance = _stmt.getLong(_columnIndexOfNewBalance).toInt()
        val _tmpItems: String?
        if (_stmt.isNull(_columnIndexOfItems)) {
          _tmpItems = null
        } else {
          _tmpItems = _stmt.k(_columnIndexOfItems)
        }
        val _tmpDeviceId: String
        _tmpDeviceId = _stmt.k(_columnIndexOfDeviceId)
        val _tmpVenueId: String
        _tmpVenueId = _stmt.k(_columnIndexOfVenueId)
        val _tmpAppVersion: String
        _tmpAppVersion = _stmt.k(_columnIndexOfAppVersion)
        val _tmpSyncStatus: SyncStatus?
        val _tmp_4: String?
        if (_stmt.isNull(_columnIndexOfSyncStatus)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.k(_columnIndexOfSyncStatus)
        }
        // SyncStatus follows the same rule as type: the text must be an exact constant name or
        // valueOf throws, and a NULL column throws IllegalStateException just below.
        _tmpSyncStatus = if (_tmp_4 != null) SyncStatus.valueOf(_tmp_4) else null
        if (_tmpSyncStatus == null) {
          throw IllegalStateException("Expected NON-NULL 'com.samplepay.mobile.terminal.transaction.domain.model.SyncStatus', but it was NULL.")
        }
        val _tmpSyncedAt: ZonedDateTime?
        val _tmp_5: String?
        if (_stmt.isNull(_columnIndexOfSyncedAt)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.k(_columnIndexOfSyncedAt)
        }
        // syncedAt has no null check after conversion, so a row with NULL syncedAt keeps null in
        // the entity.
        _tmpSyncedAt = Converters.toZonedDateTime(_tmp_5)
        val _tmpSyncAttempts: Int
        _tmpSyncAttempts = _stmt.getLong(_columnIndexOfSyncAttempts).toInt()
        val _tmpLastSyncError: String?
        if (_stmt.isNull(_columnIndexOfLastSyncError)) {
          _tmpLastSyncError = null
        } else {
          _tmpLastSyncError = _stmt.k(_columnIndexOfLastSyncError)
        }
        val _tmpKsn: String?
        if (_stmt.isNull(_columnIndexOfKsn)) {
          _tmpKsn = null
        } else {
          _tmpKsn = _stmt.k(_columnIndexOfKsn)
        }
        val _tmpMac: String?
        if (_stmt.isNull(_columnIndexOfMac)) {
          _tmpMac = null
        } else {
          _tmpMac = _stmt.k(_columnIndexOfMac)
        }
        val _tmpInstrumentId: String?
        if (_stmt.isNull(_columnIndexOfInstrumentId)) {
          _tmpInstrumentId = null
        } else {
          _tmpInstrumentId = _stmt.k(_columnIndexOfInstrumentId)
        }
        val _tmpEnrollmentId: String?
        if (_stmt.isNull(_columnIndexOfEnrollmentId)) {
          _tmpEnrollmentId = null
        } else {
          _tmpEnrollmentId = _stmt.k(_columnIndexOfEnrollmentId)
        }
        val _tmpEventId: String?
        if (_stmt.isNull(_columnIndexOfEventId)) {
          _tmpEventId = null
        } else {
          _tmpEventId = _stmt.k(_columnIndexOfEventId)
        }
        val _tmpTerminalId: String?
        if (_stmt.isNull(_columnIndexOfTerminalId)) {
          _tmpTerminalId = null
        } else {
          _tmpTerminalId = _stmt.k(_columnIndexOfTerminalId)
        }
        val _tmpSignedAtMs: Long?
        if (_stmt.isNull(_columnIndexOfSignedAtMs)) {
          _tmpSignedAtMs = null
        } else {
          // signedAtMs is the only integer column kept as Long and not narrowed, so millisecond
          // values beyond Int range survive intact.
          _tmpSignedAtMs = _stmt.getLong(_columnIndexOfSignedAtMs)
        }
        val _tmpNonce: String?
        if (_stmt.isNull(_columnIndexOfNonce)) {
          _tmpNonce = null
        } else {
          _tmpNonce = _stmt.k(_columnIndexOfNonce)
        }
        val _tmpSignedCanonicalBytes: String?
        if (_stmt.isNull(_columnIndexOfSignedCanonicalBytes)) {
          _tmpSignedCanonicalBytes = null
        } else {
          _tmpSignedCanonicalBytes = _stmt.k(_columnIndexOfSignedCanonicalBytes)
        }
        val _tmpSignature: String?
        if (_stmt.isNull(_columnIndexOfSignature)) {
          _tmpSignature = null
        } else {
          _tmpSignature = _stmt.k(_columnIndexOfSignature)
        }
        val _tmpPreloadIdsJson: String?
        if (_stmt.isNull(_columnIndexOfPreloadIdsJson)) {
          _tmpPreloadIdsJson = null
        } else {
          _tmpPreloadIdsJson = _stmt.k(_columnIndexOfPreloadIdsJson)
        }
        // previousTokenAmount, newTokenAmount and preloadDelta are carried as raw text, unlike
        // tokenAmount, which is read as an Int; any parsing of them happens outside this query.
        val _tmpPreviousTokenAmount: String?
        if (_stmt.isNull(_columnIndexOfPreviousTokenAmount)) {
          _tmpPreviousTokenAmount = null
        } else {
          _tmpPreviousTokenAmount = _stmt.k(_columnIndexOfPreviousTokenAmount)
        }
        val _tmpNewTokenAmount: String?
        if (_stmt.isNull(_columnIndexOfNewTokenAmount)) {
          _tmpNewTokenAmount = null
        } else {
          _tmpNewTokenAmount = _stmt.k(_columnIndexOfNewTokenAmount)
        }
        val _tmpPreloadDelta: String?
        if (_stmt.isNull(_columnIndexOfPreloadDelta)) {
          _tmpPreloadDelta = null
        } else {
          _tmpPreloadDelta = _stmt.k(_columnIndexOfPreloadDelta)
        }
        // Arguments are positional and must follow the TransactionEntity constructor's parameter
        // order. Swapping two String values, such as employeeName and employeeRole, would still
        // compile and would silently put data in the wrong fields.
        _result = TransactionEntity(_tmpId,_tmpType,_tmpTimestamp,_tmpEmployeeId,_tmpEmployeeName,_tmpEmployeeRole,_tmpTenantId,_tmpNfcId,_tmpCustomerId,_tmpCustomerName,_tmpCustomerEmail,_tmpTokenId,_tmpTokenSymbol,_tmpTokenName,_tmpTokenAmount,_tmpAmount,_tmpExchangeRate,_tmpPreviousBalance,_tmpNewBalance,_tmpItems,_tmpDeviceId,_tmpVenueId,_tmpAppVersion,_tmpSyncStatus,_tmpSyncedAt,_tmpSyncAttempts,_tmpLastSyncError,_tmpKsn,_tmpMac,_tmpInstrumentId,_tmpEnrollmentId,_tmpEventId,_tmpTerminalId,_tmpSignedAtMs,_tmpNonce,_tmpSignedCanonicalBytes,_tmpSignature,_tmpPreloadIdsJson,_tmpPreviousTokenAmount,_tmpNewTokenAmount,_tmpPreloadDelta)
      } else {
        // A missing row is not an error; the caller simply receives null.
        _result = null
      }
      return _result
    } finally {
      // This runs after the return value is computed and also when any mapping step throws, so the
      // statement is not left open after the call ends.
      _stmt.close()
    }
  }
}
