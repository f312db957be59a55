/*
 * Writes one TransactionEntity into business_transactions. It supplies a 41-column INSERT OR
 * REPLACE statement and passes each entity field to it by position. b returns the SQL text, and a
 * fills placeholders 1 to 41 in the same order as b's column list, so the two must change
 * together. Enums are stored by name, timestamps as ISO zoned text, BigDecimals via toString, Int
 * fields widened to Long, and nullable fields as SQL NULL; TransactionByIdQuery reads these
 * columns back by name.
 */
package app.transactions

import N4.Q2_2
import data.transaction.TransactionEntity
import java.time.format.DateTimeFormatter
import l3.c_2

/**
 * Insert adapter for TransactionEntity
 */
public class TransactionInsertAdapter(
  private val database: TransactionDao_Impl,
) : Q2_2<TransactionEntity>() {
  /**
   * Fills one prepared statement for one entity. Positions are fixed numbers, so adding a column
   * means renumbering every later position and adding a ? in b.
   */
  public override fun a(statement: c_2, entity: TransactionEntity) {
    statement.H(1, entity.id)
    // type is written as the enum's name, the exact text TransactionType.valueOf expects when
    // TransactionByIdQuery reads it back. A null type is stored as NULL, which that query rejects
    // with IllegalStateException.
    val _tmpType: String? = entity.type?.name
    if (_tmpType == null) {
      statement.bindNull(2)
    } else {
      statement.H(2, _tmpType)
    }
    // ISO_ZONED_DATE_TIME writes the offset and, for region-based zones, the zone id in brackets,
    // so the zone is kept in the stored text.
    val _tmpTimestamp: String? = entity.timestamp?.format(DateTimeFormatter.ISO_ZONED_DATE_TIME)
    if (_tmpTimestamp == null) {
      statement.bindNull(3)
    } else {
      statement.H(3, _tmpTimestamp)
    }
    // Fields typed String rather than String? are passed directly, with no NULL branch.
    statement.H(4, entity.employeeId)
    statement.H(5, entity.employeeName)
    statement.H(6, entity.employeeRole)
    statement.H(7, entity.tenantId)
    statement.H(8, entity.nfcId)
    val _tmpCustomerId: String? = entity.customerId
    if (_tmpCustomerId == null) {
      statement.bindNull(9)
    } else {
      statement.H(9, _tmpCustomerId)
    }
    val _tmpCustomerName: String? = entity.customerName
    if (_tmpCustomerName == null) {
      statement.bindNull(10)
    } else {
      statement.H(10, _tmpCustomerName)
    }
    val _tmpCustomerEmail: String? = entity.customerEmail
    if (_tmpCustomerEmail == null) {
      statement.bindNull(11)
    } else {
      statement.H(11, _tmpCustomerEmail)
    }
    // Int fields are widened with toLong, which loses no value; TransactionByIdQuery narrows them
    // back with toInt.
    statement.bindLong(12, entity.tokenId.toLong())
    statement.H(13, entity.tokenSymbol)
    statement.H(14, entity.tokenName)
    statement.bindLong(15, entity.tokenAmount.toLong())
    // The text stored is whatever BigDecimal.toString returns, which keeps scale and may use
    // exponent form. For example, 1.50 is stored as "1.50", and a BigDecimal built from "1E+3" is
    // stored as "1E+3", not "1000".
    val _tmpAmount: String? = entity.amount?.toString()
    if (_tmpAmount == null) {
      statement.bindNull(16)
    } else {
      statement.H(16, _tmpAmount)
    }
    // A null exchangeRate is bound as NULL here, and TransactionByIdQuery throws
    // IllegalStateException when it reads such a row.
    val _tmpExchangeRate: String? = entity.exchangeRate?.toString()
    if (_tmpExchangeRate == null) {
      statement.bindNull(17)
    } else {
      statement.H(17, _tmpExchangeRate)
    }
    statement.bindLong(18, entity.previousBalance.toLong())
    statement.bindLong(19, entity.newBalance.toLong())
    val _tmpItems: String? = entity.items
    if (_tmpItems == null) {
      statement.bindNull(20)
    } else {
      statement.H(20, _tmpItems)
    }
    statement.H(21, entity.deviceId)
    statement.H(22, entity.venueId)
    statement.H(23, entity.appVersion)
    val _tmpSyncStatus: String? = entity.syncStatus?.name
    if (_tmpSyncStatus == null) {
      statement.bindNull(24)
    } else {
      statement.H(24, _tmpSyncStatus)
    }
    // syncedAt uses the same format as timestamp, and a NULL here comes back from
    // TransactionByIdQuery as null without error.
    val _tmpSyncedAt: String? = entity.syncedAt?.format(DateTimeFormatter.ISO_ZONED_DATE_TIME)
    if (_tmpSyncedAt == null) {
      statement.bindNull(25)
    } else {
      statement.H(25, _tmpSyncedAt)
    }
    statement.bindLong(26, entity.syncAttempts.toLong())
    val _tmpLastSyncError: String? = entity.lastSyncError
    if (_tmpLastSyncError == null) {
      statement.bindNull(27)
    } else {
      statement.H(27, _tmpLastSyncError)
    }
    val _tmpKsn: String? = entity.ksn
    if (_tmpKsn == null) {
      statement.bindNull(28)
    } else {
      statement.H(28, _tmpKsn)
    }
    val _tmpMac: String? = entity.mac
    if (_tmpMac == null) {
      statement.bindNull(29)
    } else {
      statement.H(29, _tmpMac)
    }
    val _tmpInstrumentId: String? = entity.instrumentId
    if (_tmpInstrumentId == null) {
      statement.bindNull(30)
    } else {
      statement.H(30, _tmpInstrumentId)
    }
    val _tmpEnrollmentId: String? = entity.enrollmentId
    if (_tmpEnrollmentId == null) {
      statement.bindNull(31)
    } else {
      statement.H(31, _tmpEnrollmentId)
    }
    val _tmpEventId: String? = entity.eventId
    if (_tmpEventId == null) {
      statement.bindNull(32)
    } else {
      statement.H(32, _tmpEventId)
    }
    val _tmpTerminalId: String? = entity.terminalId
    if (_tmpTerminalId == null) {
      statement.bindNull(33)
    } else {
      statement.H(33, _tmpTerminalId)
    }
    // signedAtMs is bound as a Long as-is, matching the query's getLong read, which does not
    // narrow it.
    val _tmpSignedAtMs: Long? = entity.signedAtMs
    if (_tmpSignedAtMs == null) {
      statement.bindNull(34)
    } else {
      statement.bindLong(34, _tmpSignedAtMs)
    }
    val _tmpNonce: String? = entity.nonce
    if (_tmpNonce == null) {
      statement.bindNull(35)
    } else {
      statement.H(35, _tmpNonce)
    }
    val _tmpSignedCanonicalBytes: String? = entity.signedCanonicalBytes
    if (_tmpSignedCanonicalBytes == null) {
      statement.bindNull(36)
    } else {
      statement.H(36, _tmpSignedCanonicalBytes)
    }
    val _tmpSignature: String? = entity.signature
    if (_tmpSignature == null) {
      statement.bindNull(37)
    } else {
      statement.H(37, _tmpSignature)
    }
    val _tmpPreloadIdsJson: String? = entity.preloadIdsJson
    if (_tmpPreloadIdsJson == null) {
      statement.bindNull(38)
    } else {
      statement.H(38, _tmpPreloadIdsJson)
    }
    val _tmpPreviousTokenAmount: String? = entity.previousTokenAmount
    if (_tmpPreviousTokenAmount == null) {
      statement.bindNull(39)
    } else {
      statement.H(39, _tmpPreviousTokenAmount)
    }
    val _tmpNewTokenAmount: String? = entity.newTokenAmount
    if (_tmpNewTokenAmount == null) {
      statement.bindNull(40)
    } else {
      statement.H(40, _tmpNewTokenAmount)
    }
    val _tmpPreloadDelta: String? = entity.preloadDelta
    if (_tmpPreloadDelta == null) {
      statement.bindNull(41)
    } else {
      statement.H(41, _tmpPreloadDelta)
    }
  }

  /**
   * With INSERT OR REPLACE, SQLite deletes an existing row that conflicts on a primary key or
   * unique constraint and then inserts this one. Saving an entity whose key already exists
   * therefore overwrites every column instead of failing.
   */
  public override fun b(): String =
      "INSERT OR REPLACE INTO `business_transactions` (`id`,`type`,`timestamp`,`employeeId`,`employeeName`,`employeeRole`,`tenantId`,`nfcId`,`customerId`,`customerName`,`customerEmail`,`tokenId`,`tokenSymbol`,`tokenName`,`tokenAmount`,`amount`,`exchangeRate`,`previousBalance`,`newBalance`,`items`,`deviceId`,`venueId`,`appVersion`,`syncStatus`,`syncedAt`,`syncAttempts`,`lastSyncError`,`ksn`,`mac`,`instrumentId`,`enrollmentId`,`eventId`,`terminalId`,`signedAtMs`,`nonce`,`signedCanonicalBytes`,`signature`,`preloadIdsJson`,`previousTokenAmount`,`newTokenAmount`,`preloadDelta`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
}
