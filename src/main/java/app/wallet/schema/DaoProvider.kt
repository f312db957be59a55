package app.wallet.schema

import app.holder.CacheSlotFive
import app.holder.CacheSlotSeven
import app.holder.CacheSlotSix
import app.nfc.pending.PendingNfcOpDao_Impl
import app.storage.BlockedWristbandDao_Impl
import app.storage.TenantInfoDao_Impl
import app.storage.TokenDao_Impl
import app.transactions.TransactionDao_Impl
import com.symetia.mobile.terminal.core.data.database.WalletDatabase_Impl
import wristband.WristbandDao_Impl

/**
 * Builds the DAO with the given [index] on [database], for the DAO lazies of WalletDatabase_Impl
 * (each getter casts the result to the type it returns, so the pairing here must match the one
 * there).
 */
class DaoProvider(
    private val database: WalletDatabase_Impl,
    private val index: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        0 -> TransactionDao_Impl(database)
        1 -> TenantInfoDao_Impl(database)
        2 -> TokenDao_Impl(database)
        3 -> BlockedWristbandDao_Impl(database)
        // Products, categories and subcategories.
        4 -> CacheSlotSix(database)
        5 -> CacheSlotFive(database)
        6 -> CacheSlotSeven(database)
        7 -> WristbandDao_Impl(database)
        8 -> PendingNfcOpDao_Impl(database)
        else -> throw AssertionError(index)
    }
}
