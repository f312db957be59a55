// Stand-in for androidx.room.Room.databaseBuilder (short name N4.R2_2) and the RoomDatabase.Builder it returns: the builder keeps what the caller sets and applies it to the real Room builder in b() (build()).
package N4

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper

object R2_2 {
    /** Room.databaseBuilder(context, klass, name): a builder for the database file [name]. */
    @JvmStatic
    fun <T : RoomDatabase> a(context: Context, klass: Class<T>, name: String): Builder<T> =
        Builder(Room.databaseBuilder(context, klass, name))

    /**
     * RoomDatabase.Builder. The real builder's fields are private, so the ones the code sets directly
     * are kept here: [h] (the open-helper factory) and [m_3] (migrationsNotRequiredFrom, the start
     * versions that may be recreated instead of migrated); a(...) is addMigrations and b() build().
     */
    class Builder<T : RoomDatabase>(private val real: RoomDatabase.Builder<T>) {
        /** openHelperFactory; null keeps Room's default (the framework SQLite). */
        @JvmField
        var h: SupportSQLiteOpenHelper.Factory? = null

        /** migrationsNotRequiredFrom (fallbackToDestructiveMigrationFrom). */
        @JvmField
        val m_3: MutableSet<Int> = LinkedHashSet()

        private val migrations = ArrayList<Migration>()

        /** addMigrations(migrations). */
        fun a(vararg migrations: Migration): Builder<T> {
            this.migrations.addAll(migrations)
            return this
        }

        /** build(): hands the kept settings to the real builder, then builds the database. */
        @Suppress("DEPRECATION")
        fun b(): T {
            h?.let { real.openHelperFactory(it) }
            if (migrations.isNotEmpty()) {
                real.addMigrations(*migrations.toTypedArray())
            }
            if (m_3.isNotEmpty()) {
                // The one-argument form only adds to migrationsNotRequiredFrom, as setting m_3 does.
                real.fallbackToDestructiveMigrationFrom(*m_3.toIntArray())
            }
            return real.build()
        }
    }
}
