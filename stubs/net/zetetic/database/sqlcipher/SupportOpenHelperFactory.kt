// Stand-in for net.zetetic.database.sqlcipher.SupportOpenHelperFactory (SQLCipher for Android): SQLCipher's native library can't load here, so this hands on to Android's own SQLite (androidx.sqlite's FrameworkSQLiteOpenHelperFactory); the key is accepted and NOT used, so the database file is not encrypted.
package net.zetetic.database.sqlcipher

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

/**
 * SupportOpenHelperFactory(password): the open-helper factory Room is given. [password] is taken so
 * the callers stay as they are, and is ignored (see the first line).
 */
class SupportOpenHelperFactory(password: ByteArray) : SupportSQLiteOpenHelper.Factory {
    private val framework = FrameworkSQLiteOpenHelperFactory()

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        framework.create(configuration)
}
