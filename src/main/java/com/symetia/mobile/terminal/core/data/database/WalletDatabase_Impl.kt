/*
 * Supplies the wallet database's generated pieces: nine DAO instances built lazily through
 * DaoProvider with indices 0 to 8, and typed getters that cast those instances. It also provides
 * an open callback, the nine table names and a map that registers every DAO class. The getters
 * only read the lazy fields, so each DAO is constructed at most once per database object.
 */
package com.symetia.mobile.terminal.core.data.database

import I3.a_2
import Z2.l_2
import app.holder.CacheSlotFive
import app.holder.CacheSlotSeven
import app.holder.CacheSlotSix
import app.nfc.pending.PendingNfcOpDao
import app.wallet.schema.DaoProvider
import app.wallet.schema.WalletDatabaseOpenCallback
import app.storage.BlockedWristbandDao
import app.storage.TenantInfoDao
import app.storage.TokenDao
import app.transactions.TransactionDao
import wristband.WristbandDao
import kotlin.reflect.KClass

class WalletDatabase_Impl : WalletDatabase() {
    // Each DAO is created on first access
    @JvmField
    val transactionDaoLazy: Lazy<Any?> = lazy(DaoProvider(this, 0))

    @JvmField
    val tenantInfoDaoLazy: Lazy<Any?> = lazy(DaoProvider(this, 1))

    @JvmField
    val tokenDaoLazy: Lazy<Any?> = lazy(DaoProvider(this, 2))

    @JvmField
    val blockedWristbandDaoLazy: Lazy<Any?> = lazy(DaoProvider(this, 3))

    @JvmField
    val cacheSlotSixLazy: Lazy<Any?> = lazy(DaoProvider(this, 4))

    @JvmField
    val cacheSlotFiveLazy: Lazy<Any?> = lazy(DaoProvider(this, 5))

    @JvmField
    val cacheSlotSevenLazy: Lazy<Any?> = lazy(DaoProvider(this, 6))

    @JvmField
    val wristbandDaoLazy: Lazy<Any?> = lazy(DaoProvider(this, 7))

    @JvmField
    val pendingNfcOpDaoLazy: Lazy<Any?> = lazy(DaoProvider(this, 8))

    /**
     * Each getter returns whatever the lazy field of its declared return type holds, so
     * getTenantInfoDao yields the TransactionDao from index 0 and getBusinessTransactionDao the
     * TenantInfoDao from index 1.
     */
    override fun getTenantInfoDao(): TransactionDao = transactionDaoLazy.value as TransactionDao

    override fun getBusinessTransactionDao(): TenantInfoDao = tenantInfoDaoLazy.value as TenantInfoDao

    override fun getWristbandDao(): BlockedWristbandDao = blockedWristbandDaoLazy.value as BlockedWristbandDao

    override fun getProductDao(): TokenDao = tokenDaoLazy.value as TokenDao

    override fun getTokenDao(): CacheSlotSix = cacheSlotSixLazy.value as CacheSlotSix

    override fun getBlockedWristbandDao(): CacheSlotFive = cacheSlotFiveLazy.value as CacheSlotFive

    override fun getPendingNfcOpDao(): CacheSlotSeven = cacheSlotSevenLazy.value as CacheSlotSeven

    override fun getCategoryDao(): WristbandDao = wristbandDaoLazy.value as WristbandDao

    override fun getSubcategoryDao(): PendingNfcOpDao = pendingNfcOpDaoLazy.value as PendingNfcOpDao

    override fun f(): a_2 = WalletDatabaseOpenCallback(this)

    /**
     * A new empty set is built on each call.
     */
    override fun m(): Set<*> = LinkedHashSet<Any>()

    /**
     * The map argument is not read; every call returns a new empty list.
     */
    override fun d(
        map: LinkedHashMap<*, *>
    ): List<*> =
        ArrayList<Any>()

    /**
     * Both maps are passed empty, followed by the nine table names in this order.
     */
    override fun e(): l_2 = l_2(
        this,
        LinkedHashMap<Any, Any>(),
        LinkedHashMap<Any, Any>(),
        "business_transactions",
        "tenant_info",
        "tokens",
        "blocked_wristbands",
        "products",
        "categories",
        "subcategories",
        "wristbands",
        "pending_nfc_ops"
    )

    /**
     * Each of the nine DAO classes maps to one shared immutable empty list, and LinkedHashMap
     * keeps them in insertion order.
     */
    override fun o(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        val map = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        val empty = emptyList<KClass<*>>()
        map.put(
            TransactionDao::class,
            empty
        )
        map.put(
            TenantInfoDao::class,
            empty
        )
        map.put(
            TokenDao::class,
            empty
        )
        map.put(
            BlockedWristbandDao::class,
            empty
        )
        map.put(
            CacheSlotSix::class,
            empty
        )
        map.put(
            CacheSlotFive::class,
            empty
        )
        map.put(
            CacheSlotSeven::class,
            empty
        )
        map.put(
            WristbandDao::class,
            empty
        )
        map.put(
            PendingNfcOpDao::class,
            empty
        )
        return map
    }
}
