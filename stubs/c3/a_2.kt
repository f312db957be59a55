// Stand-in for androidx.room.migration.Migration (short name c3.a_2): extends the real class; a(database) is migrate(database).
package c3

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** A migration from [startVersion] to [endVersion]; Room calls migrate, which runs a. */
abstract class a_2(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    /** migrate(database): the schema changes of this step. */
    abstract fun a(database: SupportSQLiteDatabase)

    override fun migrate(db: SupportSQLiteDatabase) {
        a(db)
    }
}
