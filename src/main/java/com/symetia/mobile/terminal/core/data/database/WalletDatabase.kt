package com.symetia.mobile.terminal.core.data.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.Migration
import app.holder.CacheSlotFive
import app.holder.CacheSlotSeven
import app.holder.CacheSlotSix
import app.nfc.pending.PendingNfcOpDao
import app.storage.BlockedWristbandDao
import app.storage.TenantInfoDao
import app.storage.TokenDao
import app.transactions.TransactionDao
import app.wallet.schema.WalletMigrations
import kotlin.reflect.KClass
import wristband.WristbandDao

/**
 * The app's encrypted Room database ("wallet_database", schema version 39), built by
 * WalletDatabaseFactory; Room instantiates the generated [WalletDatabase_Impl].
 *
 * Go by the return types of the DAO getters, not their names: each returns the DAO its return type
 * names (getTenantInfoDao() is the transactions DAO, getTokenDao() the products DAO, and so on).
 */
abstract class WalletDatabase : RoomDatabase() {

    abstract fun getTenantInfoDao(): TransactionDao

    abstract fun getBusinessTransactionDao(): TenantInfoDao

    abstract fun getWristbandDao(): BlockedWristbandDao

    abstract fun getProductDao(): TokenDao

    /** Products (table products). */
    abstract fun getTokenDao(): CacheSlotSix

    /** Categories (table categories). */
    abstract fun getBlockedWristbandDao(): CacheSlotFive

    /** Subcategories (table subcategories). */
    abstract fun getPendingNfcOpDao(): CacheSlotSeven

    abstract fun getCategoryDao(): WristbandDao

    abstract fun getSubcategoryDao(): PendingNfcOpDao

    // RoomDatabase's generated-code hooks, under the short names WalletDatabase_Impl overrides:
    // f = createOpenDelegate, e = createInvalidationTracker, m = getRequiredAutoMigrationSpecClasses,
    // d = createAutoMigrations, o = getRequiredTypeConverterClasses, s = internalInitInvalidationTracker.

    abstract fun f(): RoomOpenDelegate

    abstract fun e(): InvalidationTracker

    abstract fun m(): Set<*>

    abstract fun d(map: LinkedHashMap<*, *>): List<*>

    abstract fun o(): Map<KClass<*>, List<KClass<*>>>

    /** Sets the invalidation tracker up on a newly opened connection (called from onOpen). */
    fun s(connection: l3.a_2) {
        internalInitInvalidationTracker(connection.real)
    }

    override fun createOpenDelegate(): RoomOpenDelegateMarker = f()

    override fun createInvalidationTracker(): InvalidationTracker = e()

    @Suppress("UNCHECKED_CAST")
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
        m() as Set<KClass<out AutoMigrationSpec>>

    @Suppress("UNCHECKED_CAST")
    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> = d(LinkedHashMap(autoMigrationSpecs)) as List<Migration>

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = o()

    /**
     * Deletes every row of every table, in one transaction with foreign keys deferred (products and
     * subcategories reference categories). Same tables as WalletDatabase_Impl's tracker.
     */
    override fun clearAllTables() {
        performClear(
            true,
            "business_transactions",
            "tenant_info",
            "tokens",
            "blocked_wristbands",
            "products",
            "categories",
            "subcategories",
            "wristbands",
            "pending_nfc_ops",
        )
    }

    companion object {
        // Versions 1 to 31 are recreated instead of migrated (WalletDatabaseFactory), so the steps
        // run from 32 up to the current schema version 39, one version each.

        /** 32 to 33: creates wristbands (with activationCode) and its two indexes. */
        @JvmField
        val MIGRATION_CREATE_WRISTBANDS: Migration = WalletMigrations(32, 33, 0)

        /** 33 to 34: rebuilds wristbands without activationCode. */
        @JvmField
        val MIGRATION_DROP_ACTIVATION_CODE: Migration = WalletMigrations(33, 34, 1)

        /** 34 to 35: rebuilds business_transactions with instrumentId and enrollmentId. */
        @JvmField
        val MIGRATION_ADD_TRANSACTION_INSTRUMENT: Migration = WalletMigrations(34, 35, 2)

        /** 35 to 36: rebuilds business_transactions without ipek and derivedKey. */
        @JvmField
        val MIGRATION_DROP_TRANSACTION_KEYS: Migration = WalletMigrations(35, 36, 3)

        /** 36 to 37: rebuilds business_transactions with the signing columns. */
        @JvmField
        val MIGRATION_ADD_SIGNATURE_COLUMNS: Migration = WalletMigrations(36, 37, 4)

        /** 37 to 38: rebuilds business_transactions and wristbands with the preload columns. */
        @JvmField
        val MIGRATION_ADD_PRELOAD_COLUMNS: Migration = WalletMigrations(37, 38, 5)

        /** 38 to 39: creates pending_nfc_ops. */
        @JvmField
        val MIGRATION_CREATE_PENDING_NFC_OPS: Migration = WalletMigrations(38, 39, 6)
    }
}
