/*
 * Defines and checks the SQLite schema of nine tables: payment transactions, tenant info, tokens,
 * blocked wristbands, a product catalog (products, categories, subcategories), registered
 * wristbands and pending NFC writes, plus a room_master_table row that holds an identity hash.
 * Method a runs the CREATE statements and stores the hash; method c drops the nine tables. Method
 * i turns on foreign keys before passing the connection to the database object. Method l rebuilds
 * each table's expected columns, foreign keys and indices and compares them with what it reads
 * from the connection, so the SQL in a and the maps in l must change together.
 */
package app.wallet.schema

import M4.M5_2
import M4.p0_2
import N4.C4_2
import N4.y4_2
import Z2.J_2
import com.symetia.mobile.terminal.core.data.database.WalletDatabase_Impl
import g3.j_2
import g3.k_2
import g3.l_2
import g3.m_2

/**
 * The first string passed to the superclass is the same hash that method a writes into
 * room_master_table, so the two must stay equal if either changes. The database field is used only
 * in method i.
 */
class WalletDatabaseOpenCallback(
    val database: WalletDatabase_Impl
) : I3.a_2("ec36db1ee45a5d10e3fcf99aa1663550", 39, "3c674ef133d580bb51f47284bcaec33c") {

    // Creates every table and index and stores the identity hash in room_master_table.
    override fun a(connection: l3.a_2) {
        // No foreign key links tokenId to tokens or nfcId to wristbands, so deleting a token or
        // wristband leaves these rows in place. Amounts and the exchange rate are TEXT columns,
        // while tokenAmount and both balances are INTEGER columns.
        p0_2.b(connection, "CREATE TABLE IF NOT EXISTS `business_transactions` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `employeeId` TEXT NOT NULL, `employeeName` TEXT NOT NULL, `employeeRole` TEXT NOT NULL, `tenantId` TEXT NOT NULL, `nfcId` TEXT NOT NULL, `customerId` TEXT, `customerName` TEXT, `customerEmail` TEXT, `tokenId` INTEGER NOT NULL, `tokenSymbol` TEXT NOT NULL, `tokenName` TEXT NOT NULL, `tokenAmount` INTEGER NOT NULL, `amount` TEXT, `exchangeRate` TEXT NOT NULL, `previousBalance` INTEGER NOT NULL, `newBalance` INTEGER NOT NULL, `items` TEXT, `deviceId` TEXT NOT NULL, `venueId` TEXT NOT NULL, `appVersion` TEXT NOT NULL, `syncStatus` TEXT NOT NULL, `syncedAt` TEXT, `syncAttempts` INTEGER NOT NULL, `lastSyncError` TEXT, `ksn` TEXT, `mac` TEXT, `instrumentId` TEXT, `enrollmentId` TEXT, `eventId` TEXT, `terminalId` TEXT, `signedAtMs` INTEGER, `nonce` TEXT, `signedCanonicalBytes` TEXT, `signature` TEXT, `preloadIdsJson` TEXT, `previousTokenAmount` TEXT, `newTokenAmount` TEXT, `preloadDelta` TEXT, PRIMARY KEY(`id`))")
        // The tenantId primary key allows one row per tenant. Here timestamp is INTEGER, unlike
        // the TEXT timestamp in business_transactions.
        p0_2.b(connection, "CREATE TABLE IF NOT EXISTS `tenant_info` (`tenantId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `tenantInfoJson` TEXT NOT NULL, PRIMARY KEY(`tenantId`))")
        // A single INTEGER primary key column makes id an alias for SQLite's rowid, so token ids
        // are integers and not text like the other tables' keys.
        p0_2.b(connection, "CREATE TABLE IF NOT EXISTS `tokens` (`id` INTEGER NOT NULL, `backendUuid` TEXT NOT NULL, `name` TEXT NOT NULL, `symbol` TEXT NOT NULL, `exchangeRate` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `isInherited` INTEGER NOT NULL, `sourceTenantJson` TEXT, PRIMARY KEY(`id`))")
        p0_2.b(connection, "CREATE TABLE IF NOT EXISTS `blocked_wristbands` (`cardUid` TEXT NOT NULL, `customerId` TEXT, `reason` TEXT NOT NULL, `blockedAt` TEXT NOT NULL, `blockedBy` TEXT NOT NULL, `additionalInfo` TEXT, PRIMARY KEY(`cardUid`))")
        // cardUid is already the primary key, so this unique index repeats that rule under its own
        // name. Method l expects it under exactly this name with the unique flag set.
        p0_2.b(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_blocked_wristbands_cardUid` ON `blocked_wristbands` (`cardUid`)")
        p0_2.b(connection, "CREATE TABLE IF NOT EXISTS `products` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `imageKey` TEXT NOT NULL, `sku` TEXT, `barcode` TEXT, `categoryId` TEXT NOT NULL, `categoryName` TEXT NOT NULL, `subcategoryId` TEXT, `isActive` INTEGER NOT NULL, `hasVariants` INTEGER NOT NULL, `variantsJson` TEXT NOT NULL, `isInherited` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`categoryId`) REFERENCES `categories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        p0_2.b(connection, "CREATE INDEX IF NOT EXISTS `index_products_categoryId` ON `products` (`categoryId`)")
        p0_2.b(connection, "CREATE INDEX IF NOT EXISTS `index_products_subcategoryId` ON `products` (`subcategoryId`)")
        // The barcode index is not unique, so two products may share a barcode and any number may
        // have none.
        p0_2.b(connection, "CREATE INDEX IF NOT EXISTS `index_products_barcode` ON `products` (`barcode`)")
        p0_2.b(connection, "CREATE INDEX IF NOT EXISTS `index_products_name` ON `products` (`name`)")
        p0_2.b(connection, "CREATE TABLE IF NOT EXISTS `categories` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isInherited` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // The column name order is an SQL keyword, so it must stay back-quoted in every statement.
        // Like products, rows here cascade away when their category is deleted.
        p0_2.b(connection, "CREATE TABLE IF NOT EXISTS `subcategories` (`id` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `name` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`categoryId`) REFERENCES `categories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        p0_2.b(connection, "CREATE INDEX IF NOT EXISTS `index_subcategories_categoryId` ON `subcategories` (`categoryId`)")
        p0_2.b(connection, "CREATE TABLE IF NOT EXISTS `wristbands` (`nfcUid` TEXT NOT NULL, `instrumentId` TEXT NOT NULL, `consumerId` TEXT NOT NULL, `enrollmentId` TEXT NOT NULL, `tenantId` TEXT NOT NULL, `consumerEmail` TEXT, `assignedAt` INTEGER, `preloadSyncedInEventId` TEXT, `lastBalanceComputedAtEpoch` INTEGER, PRIMARY KEY(`nfcUid`))")
        p0_2.b(connection, "CREATE INDEX IF NOT EXISTS `index_wristbands_consumerId` ON `wristbands` (`consumerId`)")
        // The unique index means a second wristband row with an existing instrumentId fails with a
        // constraint error. consumerId is indexed without that rule, so one consumer can hold
        // several wristbands.
        p0_2.b(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_wristbands_instrumentId` ON `wristbands` (`instrumentId`)")
        // cardUid is the primary key, so the table holds at most one pending operation per card. A
        // plain INSERT for a card that already has a row fails.
        p0_2.b(connection, "CREATE TABLE IF NOT EXISTS `pending_nfc_ops` (`cardUid` TEXT NOT NULL, `tokenId` INTEGER NOT NULL, `delta` INTEGER NOT NULL, `previousBalance` INTEGER NOT NULL, `newBalance` INTEGER NOT NULL, `slotIndex` INTEGER NOT NULL, `isNewSlot` INTEGER NOT NULL, `tokenCountAfter` INTEGER NOT NULL, `newKsnHex` TEXT NOT NULL, `newMacHex` TEXT NOT NULL, `payloadHex` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`cardUid`))")
        // The master table is created alongside the schema but is left out of method c and of the
        // checks in l.
        p0_2.b(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id keeps a single row, so running this again overwrites
        // the hash instead of adding a second row.
        p0_2.b(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ec36db1ee45a5d10e3fcf99aa1663550')")
    }

    // Drops every table of the schema.
    override fun c(connection: l3.a_2) {
        // Dropping a table in SQLite also drops its indices, so the index names created in a need
        // no separate DROP here. room_master_table is not dropped, so its hash row remains.
        p0_2.b(connection, "DROP TABLE IF EXISTS `business_transactions`")
        p0_2.b(connection, "DROP TABLE IF EXISTS `tenant_info`")
        p0_2.b(connection, "DROP TABLE IF EXISTS `tokens`")
        p0_2.b(connection, "DROP TABLE IF EXISTS `blocked_wristbands`")
        p0_2.b(connection, "DROP TABLE IF EXISTS `products`")
        p0_2.b(connection, "DROP TABLE IF EXISTS `categories`")
        p0_2.b(connection, "DROP TABLE IF EXISTS `subcategories`")
        p0_2.b(connection, "DROP TABLE IF EXISTS `wristbands`")
        p0_2.b(connection, "DROP TABLE IF EXISTS `pending_nfc_ops`")
    }

    override fun h(connection: l3.a_2) {
    }

    // Enables foreign keys and hands the connection to the database.
    override fun i(connection: l3.a_2) {
        p0_2.b(connection, "PRAGMA foreign_keys = ON")
        database.s(connection)
    }

    override fun j(connection: l3.a_2) {
    }

    override fun k(connection: l3.a_2) {
        y4_2.a(connection)
    }

    // Compares each expected table with the one found in the database.
    override fun l(connection: l3.a_2): J_2 {
        // In each entry, the first number is 1 only for the table's primary key column and 0 for
        // the rest. The final boolean is true exactly where method a declares NOT NULL. For
        // example, customerId is nullable in the SQL and gets false, while tenantId gets true. A
        // column added to the CREATE statement without a matching entry here would leave the
        // expected description out of step with the table that a creates.
        val _columnsBusinessTransactions: MutableMap<String, j_2> = LinkedHashMap()
        _columnsBusinessTransactions.put("id", j_2(1, 1, "id", "TEXT", null, true))
        _columnsBusinessTransactions.put("type", j_2(0, 1, "type", "TEXT", null, true))
        _columnsBusinessTransactions.put("timestamp", j_2(0, 1, "timestamp", "TEXT", null, true))
        _columnsBusinessTransactions.put("employeeId", j_2(0, 1, "employeeId", "TEXT", null, true))
        _columnsBusinessTransactions.put("employeeName", j_2(0, 1, "employeeName", "TEXT", null, true))
        _columnsBusinessTransactions.put("employeeRole", j_2(0, 1, "employeeRole", "TEXT", null, true))
        _columnsBusinessTransactions.put("tenantId", j_2(0, 1, "tenantId", "TEXT", null, true))
        _columnsBusinessTransactions.put("nfcId", j_2(0, 1, "nfcId", "TEXT", null, true))
        _columnsBusinessTransactions.put("customerId", j_2(0, 1, "customerId", "TEXT", null, false))
        _columnsBusinessTransactions.put("customerName", j_2(0, 1, "customerName", "TEXT", null, false))
        _columnsBusinessTransactions.put("customerEmail", j_2(0, 1, "customerEmail", "TEXT", null, false))
        _columnsBusinessTransactions.put("tokenId", j_2(0, 1, "tokenId", "INTEGER", null, true))
        _columnsBusinessTransactions.put("tokenSymbol", j_2(0, 1, "tokenSymbol", "TEXT", null, true))
        _columnsBusinessTransactions.put("tokenName", j_2(0, 1, "tokenName", "TEXT", null, true))
        _columnsBusinessTransactions.put("tokenAmount", j_2(0, 1, "tokenAmount", "INTEGER", null, true))
        _columnsBusinessTransactions.put("amount", j_2(0, 1, "amount", "TEXT", null, false))
        _columnsBusinessTransactions.put("exchangeRate", j_2(0, 1, "exchangeRate", "TEXT", null, true))
        _columnsBusinessTransactions.put("previousBalance", j_2(0, 1, "previousBalance", "INTEGER", null, true))
        _columnsBusinessTransactions.put("newBalance", j_2(0, 1, "newBalance", "INTEGER", null, true))
        _columnsBusinessTransactions.put("items", j_2(0, 1, "items", "TEXT", null, false))
        _columnsBusinessTransactions.put("deviceId", j_2(0, 1, "deviceId", "TEXT", null, true))
        _columnsBusinessTransactions.put("venueId", j_2(0, 1, "venueId", "TEXT", null, true))
        _columnsBusinessTransactions.put("appVersion", j_2(0, 1, "appVersion", "TEXT", null, true))
        _columnsBusinessTransactions.put("syncStatus", j_2(0, 1, "syncStatus", "TEXT", null, true))
        _columnsBusinessTransactions.put("syncedAt", j_2(0, 1, "syncedAt", "TEXT", null, false))
        _columnsBusinessTransactions.put("syncAttempts", j_2(0, 1, "syncAttempts", "INTEGER", null, true))
        _columnsBusinessTransactions.put("lastSyncError", j_2(0, 1, "lastSyncError", "TEXT", null, false))
        _columnsBusinessTransactions.put("ksn", j_2(0, 1, "ksn", "TEXT", null, false))
        _columnsBusinessTransactions.put("mac", j_2(0, 1, "mac", "TEXT", null, false))
        _columnsBusinessTransactions.put("instrumentId", j_2(0, 1, "instrumentId", "TEXT", null, false))
        _columnsBusinessTransactions.put("enrollmentId", j_2(0, 1, "enrollmentId", "TEXT", null, false))
        _columnsBusinessTransactions.put("eventId", j_2(0, 1, "eventId", "TEXT", null, false))
        _columnsBusinessTransactions.put("terminalId", j_2(0, 1, "terminalId", "TEXT", null, false))
        _columnsBusinessTransactions.put("signedAtMs", j_2(0, 1, "signedAtMs", "INTEGER", null, false))
        _columnsBusinessTransactions.put("nonce", j_2(0, 1, "nonce", "TEXT", null, false))
        _columnsBusinessTransactions.put("signedCanonicalBytes", j_2(0, 1, "signedCanonicalBytes", "TEXT", null, false))
        _columnsBusinessTransactions.put("signature", j_2(0, 1, "signature", "TEXT", null, false))
        _columnsBusinessTransactions.put("preloadIdsJson", j_2(0, 1, "preloadIdsJson", "TEXT", null, false))
        _columnsBusinessTransactions.put("previousTokenAmount", j_2(0, 1, "previousTokenAmount", "TEXT", null, false))
        _columnsBusinessTransactions.put("newTokenAmount", j_2(0, 1, "newTokenAmount", "TEXT", null, false))
        _columnsBusinessTransactions.put("preloadDelta", j_2(0, 1, "preloadDelta", "TEXT", null, false))
        // Both sets are left empty because the CREATE statement for this table declares no foreign
        // key and no index. Adding either one in the SQL needs a matching entry here.
        val _foreignKeysBusinessTransactions: MutableSet<k_2> = LinkedHashSet()
        val _indicesBusinessTransactions: MutableSet<l_2> = LinkedHashSet()
        val _infoBusinessTransactions: m_2 = m_2(
            "business_transactions",
            _columnsBusinessTransactions,
            _foreignKeysBusinessTransactions,
            _indicesBusinessTransactions
        )
        // The found description is read from the live connection by table name. The if below
        // compares it with the expected one using equals.
        val _existingBusinessTransactions: m_2 = C4_2.a(connection, "business_transactions")
        if (!_infoBusinessTransactions.equals(_existingBusinessTransactions)) {
            // The method returns at the first table that differs, so only that table's expected
            // and found text is reported and later tables are not inspected. The message begins
            // with the table name and its entity class name.
            return J_2(
                false,
                "business_transactions(com.symetia.mobile.terminal.transaction.data.entity.TransactionEntity).\n" +
                        " Expected:\n" + _infoBusinessTransactions + "\n Found:\n" + _existingBusinessTransactions,
                0,
            )
        }
        // timestamp is INTEGER here but TEXT in business_transactions. Each map follows its own
        // table's SQL, not a shared column name.
        val _columnsTenantInfo: MutableMap<String, j_2> = LinkedHashMap()
        _columnsTenantInfo.put("tenantId", j_2(1, 1, "tenantId", "TEXT", null, true))
        _columnsTenantInfo.put("timestamp", j_2(0, 1, "timestamp", "INTEGER", null, true))
        _columnsTenantInfo.put("tenantInfoJson", j_2(0, 1, "tenantInfoJson", "TEXT", null, true))
        val _foreignKeysTenantInfo: MutableSet<k_2> = LinkedHashSet()
        val _indicesTenantInfo: MutableSet<l_2> = LinkedHashSet()
        val _infoTenantInfo: m_2 = m_2("tenant_info", _columnsTenantInfo, _foreignKeysTenantInfo, _indicesTenantInfo)
        val _existingTenantInfo: m_2 = C4_2.a(connection, "tenant_info")
        if (!_infoTenantInfo.equals(_existingTenantInfo)) {
            return J_2(
                false,
                "tenant_info(com.symetia.mobile.terminal.venue.data.local.entity.TenantInfoEntity).\n" +
                        " Expected:\n" + _infoTenantInfo + "\n Found:\n" + _existingTenantInfo,
                0,
            )
        }
        val _columnsTokens: MutableMap<String, j_2> = LinkedHashMap()
        // id is INTEGER here because tokens uses an integer key, unlike the TEXT ids of products
        // and categories.
        _columnsTokens.put("id", j_2(1, 1, "id", "INTEGER", null, true))
        _columnsTokens.put("backendUuid", j_2(0, 1, "backendUuid", "TEXT", null, true))
        _columnsTokens.put("name", j_2(0, 1, "name", "TEXT", null, true))
        _columnsTokens.put("symbol", j_2(0, 1, "symbol", "TEXT", null, true))
        _columnsTokens.put("exchangeRate", j_2(0, 1, "exchangeRate", "TEXT", null, true))
        _columnsTokens.put("iconUrl", j_2(0, 1, "iconUrl", "TEXT", null, true))
        _columnsTokens.put("isActive", j_2(0, 1, "isActive", "INTEGER", null, true))
        _columnsTokens.put("isInherited", j_2(0, 1, "isInherited", "INTEGER", null, true))
        _columnsTokens.put("sourceTenantJson", j_2(0, 1, "sourceTenantJson", "TEXT", null, false))
        val _foreignKeysTokens: MutableSet<k_2> = LinkedHashSet()
        val _indicesTokens: MutableSet<l_2> = LinkedHashSet()
        val _infoTokens: m_2 = m_2("tokens", _columnsTokens, _foreignKeysTokens, _indicesTokens)
        val _existingTokens: m_2 = C4_2.a(connection, "tokens")
        if (!_infoTokens.equals(_existingTokens)) {
            return J_2(
                false,
                "tokens(com.symetia.mobile.terminal.venue.data.local.entity.TokenEntity).\n" +
                        " Expected:\n" + _infoTokens + "\n Found:\n" + _existingTokens,
                0,
            )
        }
        val _columnsBlockedWristbands: MutableMap<String, j_2> = LinkedHashMap()
        _columnsBlockedWristbands.put("cardUid", j_2(1, 1, "cardUid", "TEXT", null, true))
        _columnsBlockedWristbands.put("customerId", j_2(0, 1, "customerId", "TEXT", null, false))
        _columnsBlockedWristbands.put("reason", j_2(0, 1, "reason", "TEXT", null, true))
        _columnsBlockedWristbands.put("blockedAt", j_2(0, 1, "blockedAt", "TEXT", null, true))
        _columnsBlockedWristbands.put("blockedBy", j_2(0, 1, "blockedBy", "TEXT", null, true))
        _columnsBlockedWristbands.put("additionalInfo", j_2(0, 1, "additionalInfo", "TEXT", null, false))
        val _foreignKeysBlockedWristbands: MutableSet<k_2> = LinkedHashSet()
        val _indicesBlockedWristbands: MutableSet<l_2> = LinkedHashSet()
        // The true flag matches the UNIQUE keyword in this index's CREATE statement. The column
        // list and the ASC order list are paired element by element, one entry each.
        _indicesBlockedWristbands.add(l_2("index_blocked_wristbands_cardUid", true, M5_2.g("cardUid"), M5_2.g("ASC")))
        val _infoBlockedWristbands: m_2 = m_2(
            "blocked_wristbands",
            _columnsBlockedWristbands,
            _foreignKeysBlockedWristbands,
            _indicesBlockedWristbands
        )
        val _existingBlockedWristbands: m_2 = C4_2.a(connection, "blocked_wristbands")
        if (!_infoBlockedWristbands.equals(_existingBlockedWristbands)) {
            return J_2(
                false,
                "blocked_wristbands(com.symetia.mobile.terminal.venue.data.local.entity.BlockedWristbandEntity).\n" +
                        " Expected:\n" + _infoBlockedWristbands + "\n Found:\n" + _existingBlockedWristbands,
                0,
            )
        }
        val _columnsProducts: MutableMap<String, j_2> = LinkedHashMap()
        _columnsProducts.put("id", j_2(1, 1, "id", "TEXT", null, true))
        _columnsProducts.put("name", j_2(0, 1, "name", "TEXT", null, true))
        _columnsProducts.put("description", j_2(0, 1, "description", "TEXT", null, true))
        _columnsProducts.put("imageUrl", j_2(0, 1, "imageUrl", "TEXT", null, true))
        _columnsProducts.put("imageKey", j_2(0, 1, "imageKey", "TEXT", null, true))
        _columnsProducts.put("sku", j_2(0, 1, "sku", "TEXT", null, false))
        _columnsProducts.put("barcode", j_2(0, 1, "barcode", "TEXT", null, false))
        _columnsProducts.put("categoryId", j_2(0, 1, "categoryId", "TEXT", null, true))
        _columnsProducts.put("categoryName", j_2(0, 1, "categoryName", "TEXT", null, true))
        _columnsProducts.put("subcategoryId", j_2(0, 1, "subcategoryId", "TEXT", null, false))
        _columnsProducts.put("isActive", j_2(0, 1, "isActive", "INTEGER", null, true))
        _columnsProducts.put("hasVariants", j_2(0, 1, "hasVariants", "INTEGER", null, true))
        _columnsProducts.put("variantsJson", j_2(0, 1, "variantsJson", "TEXT", null, true))
        _columnsProducts.put("isInherited", j_2(0, 1, "isInherited", "INTEGER", null, true))
        val _foreignKeysProducts: MutableSet<k_2> = LinkedHashSet()
        // The foreign key entry names the parent table, the CASCADE and NO ACTION actions, and the
        // child and parent columns. These mirror the SQL clause, so changing the ON DELETE or ON
        // UPDATE action in method a means changing these strings too.
        _foreignKeysProducts.add(k_2("categories", "CASCADE", "NO ACTION", M5_2.g("categoryId"), M5_2.g("id")))
        val _indicesProducts: MutableSet<l_2> = LinkedHashSet()
        // All four product indices are non-unique, which matches the plain CREATE INDEX
        // statements, so each is added with false.
        _indicesProducts.add(l_2("index_products_categoryId", false, M5_2.g("categoryId"), M5_2.g("ASC")))
        _indicesProducts.add(l_2("index_products_subcategoryId", false, M5_2.g("subcategoryId"), M5_2.g("ASC")))
        _indicesProducts.add(l_2("index_products_barcode", false, M5_2.g("barcode"), M5_2.g("ASC")))
        _indicesProducts.add(l_2("index_products_name", false, M5_2.g("name"), M5_2.g("ASC")))
        val _infoProducts: m_2 = m_2("products", _columnsProducts, _foreignKeysProducts, _indicesProducts)
        val _existingProducts: m_2 = C4_2.a(connection, "products")
        if (!_infoProducts.equals(_existingProducts)) {
            return J_2(
                false,
                "products(com.symetia.mobile.terminal.catalog.data.local.entity.ProductEntity).\n" +
                        " Expected:\n" + _infoProducts + "\n Found:\n" + _existingProducts,
                0,
            )
        }
        // categories has no foreign keys or indices of its own. It is the parent table that
        // products and subcategories reference.
        val _columnsCategories: MutableMap<String, j_2> = LinkedHashMap()
        _columnsCategories.put("id", j_2(1, 1, "id", "TEXT", null, true))
        _columnsCategories.put("name", j_2(0, 1, "name", "TEXT", null, true))
        _columnsCategories.put("description", j_2(0, 1, "description", "TEXT", null, true))
        _columnsCategories.put("iconUrl", j_2(0, 1, "iconUrl", "TEXT", null, true))
        _columnsCategories.put("sortOrder", j_2(0, 1, "sortOrder", "INTEGER", null, true))
        _columnsCategories.put("isActive", j_2(0, 1, "isActive", "INTEGER", null, true))
        _columnsCategories.put("isInherited", j_2(0, 1, "isInherited", "INTEGER", null, true))
        val _foreignKeysCategories: MutableSet<k_2> = LinkedHashSet()
        val _indicesCategories: MutableSet<l_2> = LinkedHashSet()
        val _infoCategories: m_2 = m_2("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories)
        val _existingCategories: m_2 = C4_2.a(connection, "categories")
        if (!_infoCategories.equals(_existingCategories)) {
            return J_2(
                false,
                "categories(com.symetia.mobile.terminal.catalog.data.local.entity.CategoryEntity).\n" +
                        " Expected:\n" + _infoCategories + "\n Found:\n" + _existingCategories,
                0,
            )
        }
        val _columnsSubcategories: MutableMap<String, j_2> = LinkedHashMap()
        _columnsSubcategories.put("id", j_2(1, 1, "id", "TEXT", null, true))
        _columnsSubcategories.put("categoryId", j_2(0, 1, "categoryId", "TEXT", null, true))
        _columnsSubcategories.put("name", j_2(0, 1, "name", "TEXT", null, true))
        _columnsSubcategories.put("order", j_2(0, 1, "order", "INTEGER", null, true))
        val _foreignKeysSubcategories: MutableSet<k_2> = LinkedHashSet()
        // This is the same foreign key shape as for products: categoryId in this table points to
        // id in categories, with cascading deletes.
        _foreignKeysSubcategories.add(k_2("categories", "CASCADE", "NO ACTION", M5_2.g("categoryId"), M5_2.g("id")))
        val _indicesSubcategories: MutableSet<l_2> = LinkedHashSet()
        _indicesSubcategories.add(l_2("index_subcategories_categoryId", false, M5_2.g("categoryId"), M5_2.g("ASC")))
        val _infoSubcategories: m_2 = m_2("subcategories", _columnsSubcategories, _foreignKeysSubcategories, _indicesSubcategories)
        val _existingSubcategories: m_2 = C4_2.a(connection, "subcategories")
        if (!_infoSubcategories.equals(_existingSubcategories)) {
            return J_2(
                false,
                "subcategories(com.symetia.mobile.terminal.catalog.data.local.entity.SubcategoryEntity).\n" +
                        " Expected:\n" + _infoSubcategories + "\n Found:\n" + _existingSubcategories,
                0,
            )
        }
        val _columnsWristbands: MutableMap<String, j_2> = LinkedHashMap()
        _columnsWristbands.put("nfcUid", j_2(1, 1, "nfcUid", "TEXT", null, true))
        _columnsWristbands.put("instrumentId", j_2(0, 1, "instrumentId", "TEXT", null, true))
        _columnsWristbands.put("consumerId", j_2(0, 1, "consumerId", "TEXT", null, true))
        _columnsWristbands.put("enrollmentId", j_2(0, 1, "enrollmentId", "TEXT", null, true))
        _columnsWristbands.put("tenantId", j_2(0, 1, "tenantId", "TEXT", null, true))
        _columnsWristbands.put("consumerEmail", j_2(0, 1, "consumerEmail", "TEXT", null, false))
        _columnsWristbands.put("assignedAt", j_2(0, 1, "assignedAt", "INTEGER", null, false))
        _columnsWristbands.put("preloadSyncedInEventId", j_2(0, 1, "preloadSyncedInEventId", "TEXT", null, false))
        _columnsWristbands.put("lastBalanceComputedAtEpoch", j_2(0, 1, "lastBalanceComputedAtEpoch", "INTEGER", null, false))
        val _foreignKeysWristbands: MutableSet<k_2> = LinkedHashSet()
        val _indicesWristbands: MutableSet<l_2> = LinkedHashSet()
        _indicesWristbands.add(l_2("index_wristbands_consumerId", false, M5_2.g("consumerId"), M5_2.g("ASC")))
        // Only instrumentId is unique. Setting consumerId to true here would not match the plain
        // index that method a creates.
        _indicesWristbands.add(l_2("index_wristbands_instrumentId", true, M5_2.g("instrumentId"), M5_2.g("ASC")))
        val _infoWristbands: m_2 = m_2("wristbands", _columnsWristbands, _foreignKeysWristbands, _indicesWristbands)
        val _existingWristbands: m_2 = C4_2.a(connection, "wristbands")
        if (!_infoWristbands.equals(_existingWristbands)) {
            return J_2(
                false,
                "wristbands(com.symetia.mobile.terminal.registration.data.local.entity.WristbandEntity).\n" +
                        " Expected:\n" + _infoWristbands + "\n Found:\n" + _existingWristbands,
                0,
            )
        }
        // All twelve columns are NOT NULL, so every entry ends with true. The key, MAC and payload
        // values are stored as TEXT columns whose names end in Hex.
        val _columnsPendingNfcOps: MutableMap<String, j_2> = LinkedHashMap()
        _columnsPendingNfcOps.put("cardUid", j_2(1, 1, "cardUid", "TEXT", null, true))
        _columnsPendingNfcOps.put("tokenId", j_2(0, 1, "tokenId", "INTEGER", null, true))
        _columnsPendingNfcOps.put("delta", j_2(0, 1, "delta", "INTEGER", null, true))
        _columnsPendingNfcOps.put("previousBalance", j_2(0, 1, "previousBalance", "INTEGER", null, true))
        _columnsPendingNfcOps.put("newBalance", j_2(0, 1, "newBalance", "INTEGER", null, true))
        _columnsPendingNfcOps.put("slotIndex", j_2(0, 1, "slotIndex", "INTEGER", null, true))
        _columnsPendingNfcOps.put("isNewSlot", j_2(0, 1, "isNewSlot", "INTEGER", null, true))
        _columnsPendingNfcOps.put("tokenCountAfter", j_2(0, 1, "tokenCountAfter", "INTEGER", null, true))
        _columnsPendingNfcOps.put("newKsnHex", j_2(0, 1, "newKsnHex", "TEXT", null, true))
        _columnsPendingNfcOps.put("newMacHex", j_2(0, 1, "newMacHex", "TEXT", null, true))
        _columnsPendingNfcOps.put("payloadHex", j_2(0, 1, "payloadHex", "TEXT", null, true))
        _columnsPendingNfcOps.put("createdAt", j_2(0, 1, "createdAt", "INTEGER", null, true))
        val _foreignKeysPendingNfcOps: MutableSet<k_2> = LinkedHashSet()
        val _indicesPendingNfcOps: MutableSet<l_2> = LinkedHashSet()
        val _infoPendingNfcOps: m_2 = m_2("pending_nfc_ops", _columnsPendingNfcOps, _foreignKeysPendingNfcOps, _indicesPendingNfcOps)
        val _existingPendingNfcOps: m_2 = C4_2.a(connection, "pending_nfc_ops")
        if (!_infoPendingNfcOps.equals(_existingPendingNfcOps)) {
            return J_2(
                false,
                "pending_nfc_ops(com.symetia.mobile.terminal.nfc.data.local.entity.PendingNfcOpEntity).\n" +
                        " Expected:\n" + _infoPendingNfcOps + "\n Found:\n" + _existingPendingNfcOps,
                0,
            )
        }
        // This line is reached only after all nine tables have matched, in the same order in which
        // method a creates them.
        return J_2(true, null, 0)
    }
}
