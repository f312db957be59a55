/*
 * Applies one step of the wallet database schema, chosen by the version field, while the start and
 * end versions are only passed on to the superclass. Steps 1 to 5 change columns through the
 * SQLite table rebuild: create a _new table with the target columns, copy the shared columns with
 * INSERT ... SELECT, drop the old table, rename the copy and recreate indexes, which the drop
 * removes. Step 0 and the else branch only create tables, guarded by IF NOT EXISTS. Steps 3, 4 and
 * 5 select instrumentId and enrollmentId, which step 2 adds, and step 5 also selects the signing
 * columns that step 4 adds.
 */
package app.wallet.schema

import androidx.sqlite.db.SupportSQLiteDatabase
import c3.a_2

// Each instance applies one schema step, chosen by version.
class WalletMigrations(startVersion: Int, endVersion: Int, @JvmField val version: Int) : a_2(startVersion, endVersion) {

    /**
     * Runs the SQL of the branch that matches version, sending each statement through execSQL in
     * the order written; a failing statement throws, and the statements after it in that branch do
     * not run.
     */
    override fun a(database: SupportSQLiteDatabase) {
        // Only 0 to 5 have their own branch; every other value, including negatives and anything
        // above 5, falls to the else branch and creates pending_nfc_ops.
        when (version) {
            // Step 0 creates wristbands keyed by nfcUid, with consumerEmail, activationCode and
            // assignedAt as its nullable columns; if a wristbands table already exists, IF NOT
            // EXISTS leaves it untouched whatever its columns are.
            0 -> {
                database.execSQL("CREATE TABLE IF NOT EXISTS `wristbands` (\n    `nfcUid` TEXT NOT NULL,\n    `instrumentId` TEXT NOT NULL,\n    `consumerId` TEXT NOT NULL,\n    `enrollmentId` TEXT NOT NULL,\n    `tenantId` TEXT NOT NULL,\n    `consumerEmail` TEXT,\n    `activationCode` TEXT,\n    `assignedAt` INTEGER,\n    PRIMARY KEY(`nfcUid`)\n)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_wristbands_consumerId` ON `wristbands` (`consumerId`)")
                // The unique index lets no two wristbands share an instrumentId, so an insert or
                // update that repeats one fails with a constraint error; the consumerId index
                // above is not unique, so one consumer may hold several wristbands.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_wristbands_instrumentId` ON `wristbands` (`instrumentId`)")
            }
            1 -> {
                // Rebuild wristbands without activationCode and copy the existing rows.
                database.execSQL("CREATE TABLE IF NOT EXISTS `wristbands_new` (\n    `nfcUid` TEXT NOT NULL,\n    `instrumentId` TEXT NOT NULL,\n    `consumerId` TEXT NOT NULL,\n    `enrollmentId` TEXT NOT NULL,\n    `tenantId` TEXT NOT NULL,\n    `consumerEmail` TEXT,\n    `assignedAt` INTEGER,\n    PRIMARY KEY(`nfcUid`)\n)")
                // The column list names seven of the eight old columns and leaves out
                // activationCode, so those values are lost; this copy has to run before the DROP
                // below, or every existing wristband row would be gone.
                database.execSQL("INSERT INTO `wristbands_new` (\n    `nfcUid`, `instrumentId`, `consumerId`, `enrollmentId`,\n    `tenantId`, `consumerEmail`, `assignedAt`\n)\nSELECT\n    `nfcUid`, `instrumentId`, `consumerId`, `enrollmentId`,\n    `tenantId`, `consumerEmail`, `assignedAt`\nFROM `wristbands`")
                // Dropping the old table also drops its two indexes, which is why they are created
                // again after the rename rather than carried over.
                database.execSQL("DROP TABLE `wristbands`")
                database.execSQL("ALTER TABLE `wristbands_new` RENAME TO `wristbands`")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_wristbands_consumerId` ON `wristbands` (`consumerId`)")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_wristbands_instrumentId` ON `wristbands` (`instrumentId`)")
            }
            2 -> {
                // Rebuild business_transactions with instrumentId and enrollmentId and copy the existing rows.
                database.execSQL("CREATE TABLE IF NOT EXISTS `business_transactions_new` (\n    `id` TEXT NOT NULL,\n    `type` TEXT NOT NULL,\n    `timestamp` TEXT NOT NULL,\n    `employeeId` TEXT NOT NULL,\n    `employeeName` TEXT NOT NULL,\n    `employeeRole` TEXT NOT NULL,\n    `tenantId` TEXT NOT NULL,\n    `nfcId` TEXT NOT NULL,\n    `customerId` TEXT,\n    `customerName` TEXT,\n    `customerEmail` TEXT,\n    `tokenId` INTEGER NOT NULL,\n    `tokenSymbol` TEXT NOT NULL,\n    `tokenName` TEXT NOT NULL,\n    `tokenAmount` INTEGER NOT NULL,\n    `amount` TEXT,\n    `exchangeRate` TEXT NOT NULL,\n    `previousBalance` INTEGER NOT NULL,\n    `newBalance` INTEGER NOT NULL,\n    `items` TEXT,\n    `deviceId` TEXT NOT NULL,\n    `venueId` TEXT NOT NULL,\n    `appVersion` TEXT NOT NULL,\n    `syncStatus` TEXT NOT NULL,\n    `syncedAt` TEXT,\n    `syncAttempts` INTEGER NOT NULL,\n    `lastSyncError` TEXT,\n    `ipek` TEXT,\n    `ksn` TEXT,\n    `derivedKey` TEXT,\n    `mac` TEXT,\n    `instrumentId` TEXT,\n    `enrollmentId` TEXT,\n    PRIMARY KEY(`id`)\n)")
                // The new table has 33 columns and this copy fills 31 of them, so every existing
                // row gets NULL in instrumentId and enrollmentId; the SELECT needs all 31 named
                // columns, ipek and derivedKey included, in the old table, or the step fails.
                database.execSQL("INSERT INTO `business_transactions_new` (\n    `id`, `type`, `timestamp`, `employeeId`, `employeeName`,\n    `employeeRole`, `tenantId`, `nfcId`, `customerId`, `customerName`,\n    `customerEmail`, `tokenId`, `tokenSymbol`, `tokenName`, `tokenAmount`,\n    `amount`, `exchangeRate`, `previousBalance`, `newBalance`, `items`,\n    `deviceId`, `venueId`, `appVersion`, `syncStatus`, `syncedAt`,\n    `syncAttempts`, `lastSyncError`, `ipek`, `ksn`, `derivedKey`, `mac`\n)\nSELECT\n    `id`, `type`, `timestamp`, `employeeId`, `employeeName`,\n    `employeeRole`, `tenantId`, `nfcId`, `customerId`, `customerName`,\n    `customerEmail`, `tokenId`, `tokenSymbol`, `tokenName`, `tokenAmount`,\n    `amount`, `exchangeRate`, `previousBalance`, `newBalance`, `items`,\n    `deviceId`, `venueId`, `appVersion`, `syncStatus`, `syncedAt`,\n    `syncAttempts`, `lastSyncError`, `ipek`, `ksn`, `derivedKey`, `mac`\nFROM `business_transactions`")
                database.execSQL("DROP TABLE `business_transactions`")
                database.execSQL("ALTER TABLE `business_transactions_new` RENAME TO `business_transactions`")
            }
            3 -> {
                // Rebuild business_transactions without ipek and derivedKey and copy the existing rows.
                database.execSQL("CREATE TABLE IF NOT EXISTS `business_transactions_new` (\n    `id` TEXT NOT NULL,\n    `type` TEXT NOT NULL,\n    `timestamp` TEXT NOT NULL,\n    `employeeId` TEXT NOT NULL,\n    `employeeName` TEXT NOT NULL,\n    `employeeRole` TEXT NOT NULL,\n    `tenantId` TEXT NOT NULL,\n    `nfcId` TEXT NOT NULL,\n    `customerId` TEXT,\n    `customerName` TEXT,\n    `customerEmail` TEXT,\n    `tokenId` INTEGER NOT NULL,\n    `tokenSymbol` TEXT NOT NULL,\n    `tokenName` TEXT NOT NULL,\n    `tokenAmount` INTEGER NOT NULL,\n    `amount` TEXT,\n    `exchangeRate` TEXT NOT NULL,\n    `previousBalance` INTEGER NOT NULL,\n    `newBalance` INTEGER NOT NULL,\n    `items` TEXT,\n    `deviceId` TEXT NOT NULL,\n    `venueId` TEXT NOT NULL,\n    `appVersion` TEXT NOT NULL,\n    `syncStatus` TEXT NOT NULL,\n    `syncedAt` TEXT,\n    `syncAttempts` INTEGER NOT NULL,\n    `lastSyncError` TEXT,\n    `ksn` TEXT,\n    `mac` TEXT,\n    `instrumentId` TEXT,\n    `enrollmentId` TEXT,\n    PRIMARY KEY(`id`)\n)")
                // Both lists leave out ipek and derivedKey, so their stored values are discarded
                // while the other 31 columns are copied; the SELECT reads instrumentId and
                // enrollmentId, which exist only once step 2 has run.
                database.execSQL("INSERT INTO `business_transactions_new` (\n    `id`, `type`, `timestamp`, `employeeId`, `employeeName`,\n    `employeeRole`, `tenantId`, `nfcId`, `customerId`, `customerName`,\n    `customerEmail`, `tokenId`, `tokenSymbol`, `tokenName`, `tokenAmount`,\n    `amount`, `exchangeRate`, `previousBalance`, `newBalance`, `items`,\n    `deviceId`, `venueId`, `appVersion`, `syncStatus`, `syncedAt`,\n    `syncAttempts`, `lastSyncError`, `ksn`, `mac`,\n    `instrumentId`, `enrollmentId`\n)\nSELECT\n    `id`, `type`, `timestamp`, `employeeId`, `employeeName`,\n    `employeeRole`, `tenantId`, `nfcId`, `customerId`, `customerName`,\n    `customerEmail`, `tokenId`, `tokenSymbol`, `tokenName`, `tokenAmount`,\n    `amount`, `exchangeRate`, `previousBalance`, `newBalance`, `items`,\n    `deviceId`, `venueId`, `appVersion`, `syncStatus`, `syncedAt`,\n    `syncAttempts`, `lastSyncError`, `ksn`, `mac`,\n    `instrumentId`, `enrollmentId`\nFROM `business_transactions`")
                database.execSQL("DROP TABLE `business_transactions`")
                database.execSQL("ALTER TABLE `business_transactions_new` RENAME TO `business_transactions`")
            }
            4 -> {
                // Rebuild business_transactions with the nullable signing columns and copy the existing rows.
                database.execSQL("CREATE TABLE IF NOT EXISTS `business_transactions_new` (\n    `id` TEXT NOT NULL,\n    `type` TEXT NOT NULL,\n    `timestamp` TEXT NOT NULL,\n    `employeeId` TEXT NOT NULL,\n    `employeeName` TEXT NOT NULL,\n    `employeeRole` TEXT NOT NULL,\n    `tenantId` TEXT NOT NULL,\n    `nfcId` TEXT NOT NULL,\n    `customerId` TEXT,\n    `customerName` TEXT,\n    `customerEmail` TEXT,\n    `tokenId` INTEGER NOT NULL,\n    `tokenSymbol` TEXT NOT NULL,\n    `tokenName` TEXT NOT NULL,\n    `tokenAmount` INTEGER NOT NULL,\n    `amount` TEXT,\n    `exchangeRate` TEXT NOT NULL,\n    `previousBalance` INTEGER NOT NULL,\n    `newBalance` INTEGER NOT NULL,\n    `items` TEXT,\n    `deviceId` TEXT NOT NULL,\n    `venueId` TEXT NOT NULL,\n    `appVersion` TEXT NOT NULL,\n    `syncStatus` TEXT NOT NULL,\n    `syncedAt` TEXT,\n    `syncAttempts` INTEGER NOT NULL,\n    `lastSyncError` TEXT,\n    `ksn` TEXT,\n    `mac` TEXT,\n    `instrumentId` TEXT,\n    `enrollmentId` TEXT,\n    `eventId` TEXT,\n    `terminalId` TEXT,\n    `signedAtMs` INTEGER,\n    `nonce` TEXT,\n    `signedCanonicalBytes` TEXT,\n    `signature` TEXT,\n    PRIMARY KEY(`id`)\n)")
                // This copies the same 31 columns as step 3 into a 37-column table, so eventId,
                // terminalId, signedAtMs, nonce, signedCanonicalBytes and signature stay NULL for
                // every row written before this step.
                database.execSQL("INSERT INTO `business_transactions_new` (\n    `id`, `type`, `timestamp`, `employeeId`, `employeeName`,\n    `employeeRole`, `tenantId`, `nfcId`, `customerId`, `customerName`,\n    `customerEmail`, `tokenId`, `tokenSymbol`, `tokenName`, `tokenAmount`,\n    `amount`, `exchangeRate`, `previousBalance`, `newBalance`, `items`,\n    `deviceId`, `venueId`, `appVersion`, `syncStatus`, `syncedAt`,\n    `syncAttempts`, `lastSyncError`, `ksn`, `mac`,\n    `instrumentId`, `enrollmentId`\n)\nSELECT\n    `id`, `type`, `timestamp`, `employeeId`, `employeeName`,\n    `employeeRole`, `tenantId`, `nfcId`, `customerId`, `customerName`,\n    `customerEmail`, `tokenId`, `tokenSymbol`, `tokenName`, `tokenAmount`,\n    `amount`, `exchangeRate`, `previousBalance`, `newBalance`, `items`,\n    `deviceId`, `venueId`, `appVersion`, `syncStatus`, `syncedAt`,\n    `syncAttempts`, `lastSyncError`, `ksn`, `mac`,\n    `instrumentId`, `enrollmentId`\nFROM `business_transactions`")
                database.execSQL("DROP TABLE `business_transactions`")
                database.execSQL("ALTER TABLE `business_transactions_new` RENAME TO `business_transactions`")
            }
            5 -> {
                // Rebuild business_transactions and wristbands with the nullable preload columns
                // and copy the existing rows.
                database.execSQL("CREATE TABLE IF NOT EXISTS `business_transactions_new` (\n    `id` TEXT NOT NULL,\n    `type` TEXT NOT NULL,\n    `timestamp` TEXT NOT NULL,\n    `employeeId` TEXT NOT NULL,\n    `employeeName` TEXT NOT NULL,\n    `employeeRole` TEXT NOT NULL,\n    `tenantId` TEXT NOT NULL,\n    `nfcId` TEXT NOT NULL,\n    `customerId` TEXT,\n    `customerName` TEXT,\n    `customerEmail` TEXT,\n    `tokenId` INTEGER NOT NULL,\n    `tokenSymbol` TEXT NOT NULL,\n    `tokenName` TEXT NOT NULL,\n    `tokenAmount` INTEGER NOT NULL,\n    `amount` TEXT,\n    `exchangeRate` TEXT NOT NULL,\n    `previousBalance` INTEGER NOT NULL,\n    `newBalance` INTEGER NOT NULL,\n    `items` TEXT,\n    `deviceId` TEXT NOT NULL,\n    `venueId` TEXT NOT NULL,\n    `appVersion` TEXT NOT NULL,\n    `syncStatus` TEXT NOT NULL,\n    `syncedAt` TEXT,\n    `syncAttempts` INTEGER NOT NULL,\n    `lastSyncError` TEXT,\n    `ksn` TEXT,\n    `mac` TEXT,\n    `instrumentId` TEXT,\n    `enrollmentId` TEXT,\n    `eventId` TEXT,\n    `terminalId` TEXT,\n    `signedAtMs` INTEGER,\n    `nonce` TEXT,\n    `signedCanonicalBytes` TEXT,\n    `signature` TEXT,\n    `preloadIdsJson` TEXT,\n    `previousTokenAmount` TEXT,\n    `newTokenAmount` TEXT,\n    `preloadDelta` TEXT,\n    PRIMARY KEY(`id`)\n)")
                // Here 37 of the 41 columns are copied, including the signing columns added by
                // step 4, so this step needs step 4 to have run; preloadIdsJson,
                // previousTokenAmount, newTokenAmount and preloadDelta start as NULL for existing
                // rows.
                database.execSQL("INSERT INTO `business_transactions_new` (\n    `id`, `type`, `timestamp`, `employeeId`, `employeeName`,\n    `employeeRole`, `tenantId`, `nfcId`, `customerId`, `customerName`,\n    `customerEmail`, `tokenId`, `tokenSymbol`, `tokenName`, `tokenAmount`,\n    `amount`, `exchangeRate`, `previousBalance`, `newBalance`, `items`,\n    `deviceId`, `venueId`, `appVersion`, `syncStatus`, `syncedAt`,\n    `syncAttempts`, `lastSyncError`, `ksn`, `mac`,\n    `instrumentId`, `enrollmentId`,\n    `eventId`, `terminalId`, `signedAtMs`, `nonce`,\n    `signedCanonicalBytes`, `signature`\n)\nSELECT\n    `id`, `type`, `timestamp`, `employeeId`, `employeeName`,\n    `employeeRole`, `tenantId`, `nfcId`, `customerId`, `customerName`,\n    `customerEmail`, `tokenId`, `tokenSymbol`, `tokenName`, `tokenAmount`,\n    `amount`, `exchangeRate`, `previousBalance`, `newBalance`, `items`,\n    `deviceId`, `venueId`, `appVersion`, `syncStatus`, `syncedAt`,\n    `syncAttempts`, `lastSyncError`, `ksn`, `mac`,\n    `instrumentId`, `enrollmentId`,\n    `eventId`, `terminalId`, `signedAtMs`, `nonce`,\n    `signedCanonicalBytes`, `signature`\nFROM `business_transactions`")
                database.execSQL("DROP TABLE `business_transactions`")
                // The business_transactions rebuild is complete after this rename; the wristbands
                // statements that follow read no business_transactions data, so the SQL does not
                // depend on which table is rebuilt first.
                database.execSQL("ALTER TABLE `business_transactions_new` RENAME TO `business_transactions`")

                database.execSQL("CREATE TABLE IF NOT EXISTS `wristbands_new` (\n    `nfcUid` TEXT NOT NULL,\n    `instrumentId` TEXT NOT NULL,\n    `consumerId` TEXT NOT NULL,\n    `enrollmentId` TEXT NOT NULL,\n    `tenantId` TEXT NOT NULL,\n    `consumerEmail` TEXT,\n    `assignedAt` INTEGER,\n    `preloadSyncedInEventId` TEXT,\n    `lastBalanceComputedAtEpoch` INTEGER,\n    PRIMARY KEY(`nfcUid`)\n)")
                // The copy selects only the seven columns that wristbands has had since step 0 and
                // kept after step 1, so it reads either layout; if step 1 has not run,
                // activationCode is dropped here too. preloadSyncedInEventId and
                // lastBalanceComputedAtEpoch start as NULL.
                database.execSQL("INSERT INTO `wristbands_new` (\n    `nfcUid`, `instrumentId`, `consumerId`, `enrollmentId`,\n    `tenantId`, `consumerEmail`, `assignedAt`\n)\nSELECT\n    `nfcUid`, `instrumentId`, `consumerId`, `enrollmentId`,\n    `tenantId`, `consumerEmail`, `assignedAt`\nFROM `wristbands`")
                database.execSQL("DROP TABLE `wristbands`")
                database.execSQL("ALTER TABLE `wristbands_new` RENAME TO `wristbands`")
                // The indexes come back with the same names and uniqueness as in steps 0 and 1,
                // since the DROP above removed them.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_wristbands_consumerId` ON `wristbands` (`consumerId`)")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_wristbands_instrumentId` ON `wristbands` (`instrumentId`)")
            }
            else -> {
                // Any version not matched above creates pending_nfc_ops, keyed by cardUid so it
                // holds at most one row per card; all twelve of its columns are NOT NULL, so every
                // insert must supply each of them. No rows are copied, and IF NOT EXISTS makes a
                // repeat run leave an existing table as it is.
                database.execSQL("CREATE TABLE IF NOT EXISTS `pending_nfc_ops` (\n    `cardUid` TEXT NOT NULL,\n    `tokenId` INTEGER NOT NULL,\n    `delta` INTEGER NOT NULL,\n    `previousBalance` INTEGER NOT NULL,\n    `newBalance` INTEGER NOT NULL,\n    `slotIndex` INTEGER NOT NULL,\n    `isNewSlot` INTEGER NOT NULL,\n    `tokenCountAfter` INTEGER NOT NULL,\n    `newKsnHex` TEXT NOT NULL,\n    `newMacHex` TEXT NOT NULL,\n    `payloadHex` TEXT NOT NULL,\n    `createdAt` INTEGER NOT NULL,\n    PRIMARY KEY(`cardUid`)\n)")
            }
        }
    }
}
