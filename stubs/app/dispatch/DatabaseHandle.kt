// Stand-in for a Room insertion adapter of a WorkManager DAO (invented name app.dispatch.DatabaseHandle, androidx.room.EntityInsertionAdapter): plain stand-in, the real adapters are generated per entity.
package app.dispatch

import androidx.room.RoomDatabase

/**
 * The insert statement helper a generated DAO makes once for its [database]; [kind] selects
 * which entity of the merged adapters it writes.
 */
class DatabaseHandle(@JvmField val database: RoomDatabase, @JvmField val kind: Int)
