// Stand-in for androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow (short name N4.A4_2): c(statement, name), handed on to the real one.
package N4

import androidx.room.util.getColumnIndexOrThrow

object A4_2 {
    /** The index of column [name] in the result of [statement]; throws when there is none. */
    @JvmStatic
    fun c(statement: l3.c_2, name: String): Int = getColumnIndexOrThrow(statement.real, name)
}
