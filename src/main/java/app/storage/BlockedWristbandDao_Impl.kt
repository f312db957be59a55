package app.storage

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL

/**
 * [BlockedWristbandDao] on [database], written out as Room generates it.
 */
class BlockedWristbandDao_Impl(database: RoomDatabase) : BlockedWristbandDao {
    private val __db: RoomDatabase = database

    /** INSERT OR REPLACE, so a card uid already stored is overwritten. */
    private val __insertAdapterOfBlockedWristbandEntity: EntityInsertAdapter<BlockedWristbandEntity> =
        object : EntityInsertAdapter<BlockedWristbandEntity>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `blocked_wristbands` (`cardUid`,`customerId`,`reason`,`blockedAt`,`blockedBy`,`additionalInfo`) VALUES (?,?,?,?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: BlockedWristbandEntity) {
                statement.bindText(1, entity.cardUid)
                val _tmpCustomerId: String? = entity.customerId
                if (_tmpCustomerId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpCustomerId)
                }
                statement.bindText(3, entity.reason)
                statement.bindText(4, entity.blockedAt)
                statement.bindText(5, entity.blockedBy)
                val _tmpAdditionalInfo: String? = entity.additionalInfo
                if (_tmpAdditionalInfo == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpAdditionalInfo)
                }
            }
        }

    override suspend fun replaceAllBlockedWristbands(wristbands: List<BlockedWristbandEntity>) {
        // The delete and the inserts share one transaction, so readers never see an empty table.
        performSuspending(__db, false, true) { _connection ->
            _connection.execSQL("DELETE FROM blocked_wristbands")
            __insertAdapterOfBlockedWristbandEntity.insert(_connection, wristbands)
        }
    }

    override suspend fun getAllBlockedWristbands(): List<BlockedWristbandEntity> =
        performSuspending(__db, true, false) { _connection ->
            val _stmt = _connection.prepare("SELECT * FROM blocked_wristbands")
            try {
                val _columnIndexOfCardUid = getColumnIndexOrThrow(_stmt, "cardUid")
                val _columnIndexOfCustomerId = getColumnIndexOrThrow(_stmt, "customerId")
                val _columnIndexOfReason = getColumnIndexOrThrow(_stmt, "reason")
                val _columnIndexOfBlockedAt = getColumnIndexOrThrow(_stmt, "blockedAt")
                val _columnIndexOfBlockedBy = getColumnIndexOrThrow(_stmt, "blockedBy")
                val _columnIndexOfAdditionalInfo = getColumnIndexOrThrow(_stmt, "additionalInfo")
                val _result = mutableListOf<BlockedWristbandEntity>()
                while (_stmt.step()) {
                    _result.add(
                        BlockedWristbandEntity(
                            cardUid = _stmt.getText(_columnIndexOfCardUid),
                            customerId = if (_stmt.isNull(_columnIndexOfCustomerId)) null
                                else _stmt.getText(_columnIndexOfCustomerId),
                            reason = _stmt.getText(_columnIndexOfReason),
                            blockedAt = _stmt.getText(_columnIndexOfBlockedAt),
                            blockedBy = _stmt.getText(_columnIndexOfBlockedBy),
                            additionalInfo = if (_stmt.isNull(_columnIndexOfAdditionalInfo)) null
                                else _stmt.getText(_columnIndexOfAdditionalInfo),
                        ),
                    )
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    override suspend fun clearAllBlockedWristbands() {
        performSuspending(__db, false, true) { _connection ->
            _connection.execSQL("DELETE FROM blocked_wristbands")
        }
    }
}
