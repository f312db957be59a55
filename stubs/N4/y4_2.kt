// Stand-in for androidx.room.util.DBUtil.dropFtsSyncTriggers (short name N4.y4_2): a(connection), handed on to the real one.
package N4

import androidx.room.util.dropFtsSyncTriggers

object y4_2 {
    /** Drops Room's FTS sync triggers before a migration (Room recreates them afterwards). */
    @JvmStatic
    fun a(connection: l3.a_2) {
        dropFtsSyncTriggers(connection.real)
    }
}
