/*
 * Moves the WorkManager database files from the app's database directory into the no-backup
 * directory, and builds step navigation on two abstract index lookups where -1 means no index. The
 * migration does nothing unless the old database file exists, then renames each related file in
 * turn and only logs failures.
 */
package app.ui2

import android.content.Context
import androidx.work.Logger
import app.work.IndexNavigator
import java.io.File
import u3.n_2

abstract class WorkDatabaseMigration : IndexNavigator {
    companion object {
        @JvmStatic
        fun migrateWorkDatabase(context: Context) {
            val oldDatabase = context.getDatabasePath("androidx.work.workdb")
            if (oldDatabase.exists()) {
                Logger.get().debug(
                    n_2.a,
                    "Migrating WorkDatabase to the no-backup directory",
                )

                val oldWorkDatabase = context.getDatabasePath("androidx.work.workdb")
                val newWorkDatabase = File(context.noBackupFilesDir, "androidx.work.workdb")

                // Migrate old database to new location
                val oldDatabaseParts =
                    n_2.b.associateTo(LinkedHashMap()) {
                        File(oldWorkDatabase.path + it) to File(newWorkDatabase.path + it)
                    }
                // The main database file is added after the extra files, so it is renamed last.
                oldDatabaseParts[oldWorkDatabase] = newWorkDatabase

                for ((oldFile, newFile) in oldDatabaseParts.entries) {
                    if (!oldFile.exists()) continue
                    // The rename is still attempted after this warning.
                    if (newFile.exists()) {
                        Logger.get().warning(
                            n_2.a,
                            "Over-writing contents of $newFile",
                        )
                    }
                    // Rename oldFile to newFile
                    val message =
                        if (oldFile.renameTo(newFile)) {
                            "Migrated ${oldFile}to $newFile"
                        } else {
                            "Renaming $oldFile to $newFile failed"
                        }

                    Logger.get().debug(n_2.a, message)
                }
            }
        }
    }

    override fun nextStep(index: Int): Int {
        return nextIndex(index)
    }

    override fun previousStep(index: Int): Int {
        return previousIndex(index)
    }

    // The previous index, or -1 when it is missing or has no previous index of its own
    override fun previousChecked(index: Int): Int {
        // For example, with previousIndex(5) = 4 and previousIndex(4) = -1, previousChecked(5)
        // returns -1.
        val previous = previousIndex(index)
        if (previous == -1) {
            return -1
        }
        return if (previousIndex(previous) == -1) {
            -1
        } else {
            previous
        }
    }

    // The next index, or -1 when it is missing or has no next index of its own
    override fun nextChecked(index: Int): Int {
        val next = nextIndex(index)
        if (next == -1) {
            return -1
        }
        return if (nextIndex(next) == -1) {
            -1
        } else {
            next
        }
    }

    abstract fun previousIndex(index: Int): Int

    abstract fun nextIndex(index: Int): Int
}
