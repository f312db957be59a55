package app.storage

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

/**
 * [TenantInfoDao] on [database], written out as Room generates it.
 */
class TenantInfoDao_Impl(database: RoomDatabase) : TenantInfoDao {
    private val __db: RoomDatabase = database

    private val __insertAdapterOfTenantInfoEntity: EntityInsertAdapter<TenantInfoEntity> =
        object : EntityInsertAdapter<TenantInfoEntity>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `tenant_info` (`tenantId`,`timestamp`,`tenantInfoJson`) VALUES (?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: TenantInfoEntity) {
                statement.bindText(1, entity.tenantId)
                statement.bindLong(2, entity.timestamp)
                statement.bindText(3, entity.tenantInfoJson)
            }
        }

    override suspend fun saveTenantInfo(entity: TenantInfoEntity) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfTenantInfoEntity.insert(_connection, entity)
        }
    }

    override suspend fun getTenantInfo(): TenantInfoEntity? =
        performSuspending(__db, true, false) { _connection ->
            val _stmt = _connection.prepare("SELECT * FROM tenant_info ORDER BY timestamp DESC LIMIT 1")
            try {
                val _columnIndexOfTenantId = getColumnIndexOrThrow(_stmt, "tenantId")
                val _columnIndexOfTimestamp = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfTenantInfoJson = getColumnIndexOrThrow(_stmt, "tenantInfoJson")
                if (_stmt.step()) {
                    TenantInfoEntity(
                        tenantId = _stmt.getText(_columnIndexOfTenantId),
                        timestamp = _stmt.getLong(_columnIndexOfTimestamp),
                        tenantInfoJson = _stmt.getText(_columnIndexOfTenantInfoJson),
                    )
                } else {
                    null
                }
            } finally {
                _stmt.close()
            }
        }
}
