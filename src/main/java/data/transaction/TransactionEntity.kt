/*
 * Describes one stored transaction as an immutable record. It holds who acted and for which
 * optional customer, the token and balance change, and the device and venue. It also carries sync
 * tracking and optional signing and preload fields.
 */
package data.transaction

import java.math.BigDecimal
import java.time.ZonedDateTime
import transactions.SyncStatus
import transactions.TransactionType

/**
 * All fields are val, so recording a sync attempt means copy with new syncAttempts or syncStatus.
 * Data-class equality compares every field, including these.
 */
data class TransactionEntity(
  val id: String,
  val type: TransactionType,
  val timestamp: ZonedDateTime,

  val employeeId: String,
  val employeeName: String,
  val employeeRole: String,
  val tenantId: String,
  val nfcId: String,

  val customerId: String?,
  val customerName: String?,
  val customerEmail: String?,

  val tokenId: Int,
  val tokenSymbol: String,
  val tokenName: String,
  val tokenAmount: Int,

  val amount: BigDecimal?,
  val exchangeRate: BigDecimal,
  val previousBalance: Int,
  val newBalance: Int,
  val items: String?,

  val deviceId: String,
  val venueId: String,
  val appVersion: String,

  val syncStatus: SyncStatus,
  val syncedAt: ZonedDateTime?,
  val syncAttempts: Int,
  val lastSyncError: String?,
  val ksn: String?,
  val mac: String?,
  val instrumentId: String?,
  val enrollmentId: String?,
  val eventId: String?,
  val terminalId: String?,
  val signedAtMs: Long?,
  val nonce: String?,
  val signedCanonicalBytes: String?,
  val signature: String?,
  val preloadIdsJson: String?,
  val previousTokenAmount: String?,
  val newTokenAmount: String?,
  val preloadDelta: String?
)
