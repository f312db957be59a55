package wristband.repository

import wristband.WristbandDao
import wristband.model.WristbandEntity

/**
 * Local store of enrolled wristbands.
 */
class WristbandLocalRepository(private val wristbandDao: WristbandDao) {
    /** The enrolled wristband with [nfcUid], or null when it is not stored. */
    suspend fun findByNfcUid(nfcUid: String): WristbandEntity? = wristbandDao.findByNfcUid(nfcUid)

    /** Stores [wristband], replacing any record of the same wristband. */
    suspend fun save(wristband: WristbandEntity) = wristbandDao.upsert(wristband)
}
