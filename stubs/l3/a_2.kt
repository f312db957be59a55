// Stand-in for androidx.sqlite.SQLiteConnection (short name l3.a_2): wraps the real connection; X(sql) = prepare(sql), the statement wrapped as a l3.c_2.
package l3

import androidx.sqlite.SQLiteConnection

class a_2(@JvmField val real: SQLiteConnection) {
    /** prepare(sql). */
    fun X(sql: String): c_2 = c_2(real.prepare(sql))
}
