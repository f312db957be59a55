package app.storage

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL

/**
 * [TokenDao] on [database], written out as Room generates it.
 */
class TokenDao_Impl(database: RoomDatabase) : TokenDao {
    private val __db: RoomDatabase = database

    /** INSERT OR REPLACE, so a token already stored under the same id is overwritten. */
    private val __insertAdapterOfTokenEntity: EntityInsertAdapter<TokenEntity> =
        object : EntityInsertAdapter<TokenEntity>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `tokens` (`id`,`backendUuid`,`name`,`symbol`,`exchangeRate`,`iconUrl`,`isActive`,`isInherited`,`sourceTenantJson`) VALUES (?,?,?,?,?,?,?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: TokenEntity) {
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.backendUuid)
                statement.bindText(3, entity.name)
                statement.bindText(4, entity.symbol)
                statement.bindText(5, entity.exchangeRate)
                statement.bindText(6, entity.iconUrl)
                statement.bindLong(7, if (entity.isActive) 1L else 0L)
                statement.bindLong(8, if (entity.isInherited) 1L else 0L)
                val _tmpSourceTenantJson: String? = entity.sourceTenantJson
                if (_tmpSourceTenantJson == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpSourceTenantJson)
                }
            }
        }

    override suspend fun replaceAllTokens(tokens: List<TokenEntity>) {
        // The delete and the inserts share one transaction, so readers never see an empty table.
        performSuspending(__db, false, true) { _connection ->
            _connection.execSQL("DELETE FROM tokens")
            __insertAdapterOfTokenEntity.insert(_connection, tokens)
        }
    }

    override suspend fun getAllTokens(): List<TokenEntity> =
        performSuspending(__db, true, false) { _connection ->
            val _stmt = _connection.prepare("SELECT * FROM tokens")
            try {
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfBackendUuid = getColumnIndexOrThrow(_stmt, "backendUuid")
                val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfSymbol = getColumnIndexOrThrow(_stmt, "symbol")
                val _columnIndexOfExchangeRate = getColumnIndexOrThrow(_stmt, "exchangeRate")
                val _columnIndexOfIconUrl = getColumnIndexOrThrow(_stmt, "iconUrl")
                val _columnIndexOfIsActive = getColumnIndexOrThrow(_stmt, "isActive")
                val _columnIndexOfIsInherited = getColumnIndexOrThrow(_stmt, "isInherited")
                val _columnIndexOfSourceTenantJson = getColumnIndexOrThrow(_stmt, "sourceTenantJson")
                val _result = mutableListOf<TokenEntity>()
                while (_stmt.step()) {
                    _result.add(
                        TokenEntity(
                            id = _stmt.getLong(_columnIndexOfId).toInt(),
                            backendUuid = _stmt.getText(_columnIndexOfBackendUuid),
                            name = _stmt.getText(_columnIndexOfName),
                            symbol = _stmt.getText(_columnIndexOfSymbol),
                            exchangeRate = _stmt.getText(_columnIndexOfExchangeRate),
                            iconUrl = _stmt.getText(_columnIndexOfIconUrl),
                            isActive = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0,
                            isInherited = _stmt.getLong(_columnIndexOfIsInherited).toInt() != 0,
                            sourceTenantJson = if (_stmt.isNull(_columnIndexOfSourceTenantJson)) null
                                else _stmt.getText(_columnIndexOfSourceTenantJson),
                        ),
                    )
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    override suspend fun clearAllTokens() {
        performSuspending(__db, false, true) { _connection ->
            _connection.execSQL("DELETE FROM tokens")
        }
    }

    override suspend fun getNfcIdForToken(tokenId: Int): String? =
        performSuspending(__db, true, false) { _connection ->
            val _stmt = _connection.prepare("SELECT backendUuid FROM tokens WHERE id = ?")
            try {
                _stmt.bindLong(1, tokenId.toLong())
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getText(0) else null
            } finally {
                _stmt.close()
            }
        }
}
