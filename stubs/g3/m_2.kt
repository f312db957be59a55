// Stand-in for androidx.room.util.TableInfo (short name g3.m_2; the real class is final): wraps the real TableInfo; equals and toString are the real ones.
package g3

import androidx.room.util.TableInfo

/**
 * TableInfo(name, columns, foreignKeys, indices): the description of one table, as the code
 * expects it (built from j_2/k_2/l_2) or as N4.C4_2 reads it from the database. Two m_2 are equal
 * when their real TableInfo are (same name, columns, foreign keys and indices).
 */
class m_2(@JvmField val real: TableInfo) {
    constructor(
        name: String,
        columns: Map<String, j_2>,
        foreignKeys: Set<k_2>,
        indices: Set<l_2>,
    ) : this(
        TableInfo(
            name,
            columns.entries.associateTo(LinkedHashMap()) { it.key to it.value.real },
            foreignKeys.mapTo(LinkedHashSet()) { it.real },
            indices.mapTo(LinkedHashSet()) { it.real },
        ),
    )

    override fun equals(other: Any?): Boolean = other is m_2 && real == other.real

    override fun hashCode(): Int = real.hashCode()

    override fun toString(): String = real.toString()
}
