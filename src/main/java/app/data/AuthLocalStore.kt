/*
 * Keeps the token list and the blocked wristband list in local storage through two DAOs,
 * converting domain objects to entities on save and back again on read. The save and clear calls
 * catch exceptions and return them as a Result, while the read calls let exceptions reach the
 * caller. The wristband type is stored by enum name, so reading back depends on the stored reason
 * still matching a WristbandType constant.
 */
package app.data

import app.dispatch.ItemPagingSource
import app.storage.BlockedWristbandDao
import app.storage.BlockedWristbandEntity
import app.storage.TokenDao
import app.wallet.model.SourceTenant
import app.wallet.model.Token
import app.wallet.model.Wristband
import app.wallet.model.WristbandType
import java.math.BigDecimal

internal class AuthLocalStore(
  private val tokenDao: TokenDao,
  private val blockedWristbandDao: BlockedWristbandDao,
  private val mapper: ItemPagingSource,
) {
  /**
   * The entity conversion runs inside the try, so a mapping error is also returned as a failure.
   */
  suspend fun saveTokens(tokens: List<Token>): Result<Unit> = try {
    tokenDao.replaceAllTokens(tokens.map(mapper::toEntity))
    Result.success(Unit)
  } catch (e: Exception) {
    Result.failure(e)
  }

  /**
   * An exchange rate that BigDecimal cannot parse throws NumberFormatException out of this call,
   * an empty iconUrl becomes null, and a null or blank source tenant JSON skips decoding.
   */
  suspend fun getTokens(): List<Token> = tokenDao.getAllTokens().map { entity ->
    Token(
      id = entity.id,
      backendUuid = entity.backendUuid,
      name = entity.name,
      symbol = entity.symbol,
      exchangeRate = BigDecimal(entity.exchangeRate),
      iconUrl = entity.iconUrl.ifEmpty { null },
      isActive = entity.isActive,
      isInherited = entity.isInherited,
      sourceTenant = entity.sourceTenantJson
        ?.takeIf(String::isNotBlank)
        ?.let {
          // Malformed JSON leaves the token without a source tenant.
          try {
            mapper.json.decodeFromString(SourceTenant.serializer(), it)
          } catch (_: IllegalArgumentException) {
            null
          }
        },
    )
  }

  suspend fun saveWristbands(wristbands: List<Wristband>): Result<Unit> = try {
    blockedWristbandDao.replaceAllBlockedWristbands(
      wristbands.map { wristband ->
        BlockedWristbandEntity(
          cardUid = wristband.cardUid,
          customerId = wristband.customerId,
          reason = wristband.type.name,
          blockedAt = wristband.blockedAt,
          blockedBy = wristband.blockedBy,
          additionalInfo = wristband.additionalInfo,
        )
      },
    )
    Result.success(Unit)
  } catch (e: Exception) {
    Result.failure(e)
  }

  /**
   * WristbandType.valueOf throws IllegalArgumentException if a stored reason is not an exact
   * constant name, and that fails the whole read.
   */
  suspend fun getWristbands(): List<Wristband> = blockedWristbandDao.getAllBlockedWristbands().map { entity ->
    Wristband(
      cardUid = entity.cardUid,
      customerId = entity.customerId,
      type = WristbandType.valueOf(entity.reason),
      blockedAt = entity.blockedAt,
      blockedBy = entity.blockedBy,
      additionalInfo = entity.additionalInfo,
    )
  }

  suspend fun clearAll(): Result<Unit> = try {
    // Tokens are cleared first; if that throws, the wristband table is left untouched and the
    // failure is returned.
    tokenDao.clearAllTokens()
    blockedWristbandDao.clearAllBlockedWristbands()
    Result.success(Unit)
  } catch (e: Exception) {
    Result.failure(e)
  }
}
