package wristband

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import wristband.model.WristbandEntity

/**
 * [WristbandDao] on [database], written out as Room generates it.
 */
class WristbandDao_Impl(database: RoomDatabase) : WristbandDao {
    private val __db: RoomDatabase = database

    override suspend fun findByNfcUid(nfcUid: String): WristbandEntity? =
        performSuspending(__db, true, false) { _connection ->
            val _stmt = _connection.prepare("SELECT * FROM wristbands WHERE nfcUid = ?")
            try {
                _stmt.bindText(1, nfcUid)
                val _columnIndexOfNfcUid = getColumnIndexOrThrow(_stmt, "nfcUid")
                val _columnIndexOfInstrumentId = getColumnIndexOrThrow(_stmt, "instrumentId")
                val _columnIndexOfConsumerId = getColumnIndexOrThrow(_stmt, "consumerId")
                val _columnIndexOfEnrollmentId = getColumnIndexOrThrow(_stmt, "enrollmentId")
                val _columnIndexOfTenantId = getColumnIndexOrThrow(_stmt, "tenantId")
                val _columnIndexOfConsumerEmail = getColumnIndexOrThrow(_stmt, "consumerEmail")
                val _columnIndexOfAssignedAt = getColumnIndexOrThrow(_stmt, "assignedAt")
                val _columnIndexOfPreloadSyncedInEventId = getColumnIndexOrThrow(_stmt, "preloadSyncedInEventId")
                val _columnIndexOfLastBalanceComputedAtEpoch = getColumnIndexOrThrow(_stmt, "lastBalanceComputedAtEpoch")
                if (_stmt.step()) {
                    WristbandEntity(
                        nfcUid = _stmt.getText(_columnIndexOfNfcUid),
                        instrumentId = _stmt.getText(_columnIndexOfInstrumentId),
                        consumerId = _stmt.getText(_columnIndexOfConsumerId),
                        enrollmentId = _stmt.getText(_columnIndexOfEnrollmentId),
                        tenantId = _stmt.getText(_columnIndexOfTenantId),
                        consumerEmail = if (_stmt.isNull(_columnIndexOfConsumerEmail)) null
                            else _stmt.getText(_columnIndexOfConsumerEmail),
                        assignedAt = if (_stmt.isNull(_columnIndexOfAssignedAt)) null
                            else _stmt.getLong(_columnIndexOfAssignedAt),
                        preloadSyncedInEventId = if (_stmt.isNull(_columnIndexOfPreloadSyncedInEventId)) null
                            else _stmt.getText(_columnIndexOfPreloadSyncedInEventId),
                        lastBalanceComputedAtEpoch = if (_stmt.isNull(_columnIndexOfLastBalanceComputedAtEpoch)) null
                            else _stmt.getLong(_columnIndexOfLastBalanceComputedAtEpoch),
                    )
                } else {
                    null
                }
            } finally {
                _stmt.close()
            }
        }

    override suspend fun upsert(entity: WristbandEntity) {
        performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(
                "INSERT OR REPLACE INTO `wristbands` (`nfcUid`,`instrumentId`,`consumerId`,`enrollmentId`," +
                    "`tenantId`,`consumerEmail`,`assignedAt`,`preloadSyncedInEventId`,`lastBalanceComputedAtEpoch`) " +
                    "VALUES (?,?,?,?,?,?,?,?,?)"
            )
            try {
                _stmt.bindText(1, entity.nfcUid)
                _stmt.bindText(2, entity.instrumentId)
                _stmt.bindText(3, entity.consumerId)
                _stmt.bindText(4, entity.enrollmentId)
                _stmt.bindText(5, entity.tenantId)
                val _tmpConsumerEmail = entity.consumerEmail
                if (_tmpConsumerEmail == null) _stmt.bindNull(6) else _stmt.bindText(6, _tmpConsumerEmail)
                val _tmpAssignedAt = entity.assignedAt
                if (_tmpAssignedAt == null) _stmt.bindNull(7) else _stmt.bindLong(7, _tmpAssignedAt)
                val _tmpPreloadSyncedInEventId = entity.preloadSyncedInEventId
                if (_tmpPreloadSyncedInEventId == null) _stmt.bindNull(8) else _stmt.bindText(8, _tmpPreloadSyncedInEventId)
                val _tmpLastBalance = entity.lastBalanceComputedAtEpoch
                if (_tmpLastBalance == null) _stmt.bindNull(9) else _stmt.bindLong(9, _tmpLastBalance)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
