package app.nfc.pending

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * [PendingNfcOpDao] on [database], written out as Room generates it.
 */
class PendingNfcOpDao_Impl(database: RoomDatabase) : PendingNfcOpDao {
    private val __db: RoomDatabase = database

    private val __insertAdapterOfPendingNfcOpEntity: EntityInsertAdapter<PendingNfcOpEntity> =
        object : EntityInsertAdapter<PendingNfcOpEntity>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `pending_nfc_ops` (`cardUid`,`tokenId`,`delta`,`previousBalance`,`newBalance`,`slotIndex`,`isNewSlot`,`tokenCountAfter`,`newKsnHex`,`newMacHex`,`payloadHex`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: PendingNfcOpEntity) {
                statement.bindText(1, entity.cardUid)
                statement.bindLong(2, entity.tokenId.toLong())
                statement.bindLong(3, entity.delta.toLong())
                statement.bindLong(4, entity.previousBalance.toLong())
                statement.bindLong(5, entity.newBalance.toLong())
                statement.bindLong(6, entity.slotIndex.toLong())
                statement.bindLong(7, if (entity.isNewSlot) 1L else 0L)
                statement.bindLong(8, entity.tokenCountAfter.toLong())
                statement.bindText(9, entity.newKsnHex)
                statement.bindText(10, entity.newMacHex)
                statement.bindText(11, entity.payloadHex)
                statement.bindLong(12, entity.createdAt)
            }
        }

    override suspend fun insert(entity: PendingNfcOpEntity) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfPendingNfcOpEntity.insert(_connection, entity)
        }
    }

    override suspend fun findByCardUid(cardUid: String): PendingNfcOpEntity? =
        performSuspending(__db, true, false) { _connection -> readByCardUid(_connection, cardUid).firstOrNull() }

    override suspend fun getOperations(cardUid: String): List<PendingNfcOpEntity> =
        performSuspending(__db, true, false) { _connection -> readByCardUid(_connection, cardUid) }

    override suspend fun deleteByCardUid(cardUid: String) {
        performSuspending(__db, false, true) { _connection -> deleteRows(_connection, cardUid) }
    }

    override suspend fun deleteByUid(cardUid: String) {
        performSuspending(__db, false, true) { _connection -> deleteRows(_connection, cardUid) }
    }

    /** The rows of [cardUid] (cardUid is the primary key, so at most one). */
    private fun readByCardUid(_connection: SQLiteConnection, cardUid: String): List<PendingNfcOpEntity> {
        val _stmt = _connection.prepare("SELECT * FROM pending_nfc_ops WHERE cardUid = ?")
        try {
            _stmt.bindText(1, cardUid)
            val _columnIndexOfCardUid = getColumnIndexOrThrow(_stmt, "cardUid")
            val _columnIndexOfTokenId = getColumnIndexOrThrow(_stmt, "tokenId")
            val _columnIndexOfDelta = getColumnIndexOrThrow(_stmt, "delta")
            val _columnIndexOfPreviousBalance = getColumnIndexOrThrow(_stmt, "previousBalance")
            val _columnIndexOfNewBalance = getColumnIndexOrThrow(_stmt, "newBalance")
            val _columnIndexOfSlotIndex = getColumnIndexOrThrow(_stmt, "slotIndex")
            val _columnIndexOfIsNewSlot = getColumnIndexOrThrow(_stmt, "isNewSlot")
            val _columnIndexOfTokenCountAfter = getColumnIndexOrThrow(_stmt, "tokenCountAfter")
            val _columnIndexOfNewKsnHex = getColumnIndexOrThrow(_stmt, "newKsnHex")
            val _columnIndexOfNewMacHex = getColumnIndexOrThrow(_stmt, "newMacHex")
            val _columnIndexOfPayloadHex = getColumnIndexOrThrow(_stmt, "payloadHex")
            val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "createdAt")
            val _result = mutableListOf<PendingNfcOpEntity>()
            while (_stmt.step()) {
                _result.add(
                    PendingNfcOpEntity(
                        cardUid = _stmt.getText(_columnIndexOfCardUid),
                        tokenId = _stmt.getLong(_columnIndexOfTokenId).toInt(),
                        delta = _stmt.getLong(_columnIndexOfDelta).toInt(),
                        previousBalance = _stmt.getLong(_columnIndexOfPreviousBalance).toInt(),
                        newBalance = _stmt.getLong(_columnIndexOfNewBalance).toInt(),
                        slotIndex = _stmt.getLong(_columnIndexOfSlotIndex).toInt(),
                        isNewSlot = _stmt.getLong(_columnIndexOfIsNewSlot).toInt() != 0,
                        tokenCountAfter = _stmt.getLong(_columnIndexOfTokenCountAfter).toInt(),
                        newKsnHex = _stmt.getText(_columnIndexOfNewKsnHex),
                        newMacHex = _stmt.getText(_columnIndexOfNewMacHex),
                        payloadHex = _stmt.getText(_columnIndexOfPayloadHex),
                        createdAt = _stmt.getLong(_columnIndexOfCreatedAt),
                    ),
                )
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    private fun deleteRows(_connection: SQLiteConnection, cardUid: String) {
        val _stmt = _connection.prepare("DELETE FROM pending_nfc_ops WHERE cardUid = ?")
        try {
            _stmt.bindText(1, cardUid)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
