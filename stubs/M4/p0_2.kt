// Stand-in for androidx.sqlite.SQLite's execSQL (short name M4.p0_2): b(connection, sql), handed on to the real one.
package M4

import androidx.sqlite.execSQL

object p0_2 {
    /** Prepares [sql], steps it once and closes it (for statements that return no rows). */
    @JvmStatic
    fun b(connection: l3.a_2, sql: String) {
        connection.real.execSQL(sql)
    }
}
