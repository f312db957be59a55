// Stand-in for androidx.room.util.TableInfo.ForeignKey (short name g3.k_2; the real class is final): builds the real ForeignKey, which g3.m_2 compares.
package g3

import androidx.room.util.TableInfo

/**
 * k_2(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames): [real] is the
 * TableInfo.ForeignKey with the same arguments; the lists hold column names (Strings).
 */
class k_2(
    referenceTable: String,
    onDelete: String,
    onUpdate: String,
    columnNames: List<*>,
    referenceColumnNames: List<*>,
) {
    @JvmField
    val real: TableInfo.ForeignKey = TableInfo.ForeignKey(
        referenceTable,
        onDelete,
        onUpdate,
        columnNames.map { it as String },
        referenceColumnNames.map { it as String },
    )

    override fun equals(other: Any?): Boolean = other is k_2 && real == other.real

    override fun hashCode(): Int = real.hashCode()

    override fun toString(): String = real.toString()
}
