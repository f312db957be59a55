// Stand-in for androidx.room.util.TableInfo.read (short name N4.C4_2): a = TableInfo.read(connection, tableName), handed on to the real one.
package N4

import androidx.room.util.TableInfo

object C4_2 {
    /** The description of [tableName] as it stands in the database behind [connection]. */
    @JvmStatic
    fun a(connection: l3.a_2, tableName: String): g3.m_2 = g3.m_2(TableInfo.read(connection.real, tableName))
}
