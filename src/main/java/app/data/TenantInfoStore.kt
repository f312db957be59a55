/*
 * Caches tenant data as serialized JSON along with a save timestamp and its tenant id, and reads
 * it back, returning null when nothing is cached or the JSON no longer decodes.
 */
package app.data

import app.storage.TenantInfoDao
import app.storage.TenantInfoEntity
import venue.model.TenantData as PagingData
import kotlinx.serialization.json.Json

internal class TenantInfoStore(
  private val tenantInfoDao: TenantInfoDao,
  private val json: Json,
) {
  suspend fun saveTenantInfo(tenantInfo: PagingData): Result<Unit> = try {
    tenantInfoDao.saveTenantInfo(
      TenantInfoEntity(
        timestamp = System.currentTimeMillis(),
        tenantId = tenantInfo.tenantId,
        tenantInfoJson = json.encodeToString(PagingData.serializer(), tenantInfo),
      ),
    )
    Result.success(Unit)
  } catch (e: Exception) {
    Result.failure(e)
  }

  suspend fun getTenantInfo(): PagingData? {
    val cached = tenantInfoDao.getTenantInfo() ?: return null
    return cached.tenantInfoJson.decodeTenantInfo()
  }

  private fun String.decodeTenantInfo(): PagingData? = try {
    json.decodeFromString(PagingData.serializer(), this)
  } catch (_: IllegalArgumentException) {
    null
  }
}
