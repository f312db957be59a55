// Stand-in for androidx.room.util.TableInfo.Index (short name g3.l_2; the real class is final): builds the real Index, which g3.m_2 compares.
package g3

import androidx.room.util.TableInfo

/**
 * l_2(name, unique, columns, orders): [real] is the TableInfo.Index with the same arguments; the
 * lists hold column names and their orders ("ASC"/"DESC") as Strings.
 */
class l_2(name: String, unique: Boolean, columns: List<*>, orders: List<*>) {
    @JvmField
    val real: TableInfo.Index = TableInfo.Index(name, unique, columns.map { it as String }, orders.map { it as String })

    override fun equals(other: Any?): Boolean = other is l_2 && real == other.real

    override fun hashCode(): Int = real.hashCode()

    override fun toString(): String = real.toString()
}
