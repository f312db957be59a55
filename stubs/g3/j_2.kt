// Stand-in for androidx.room.util.TableInfo.Column (short name g3.j_2; the real class is final): builds the real Column, which g3.m_2 compares.
package g3

import androidx.room.util.TableInfo

/**
 * j_2(primaryKeyPosition, createdFrom, name, type, defaultValue, notNull), in the order the
 * generated code passes them: [real] is TableInfo.Column(name, type, notNull, primaryKeyPosition,
 * defaultValue, createdFrom).
 */
class j_2(
    primaryKeyPosition: Int,
    createdFrom: Int,
    name: String,
    type: String,
    defaultValue: String?,
    notNull: Boolean,
) {
    @JvmField
    val real: TableInfo.Column = TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)

    override fun equals(other: Any?): Boolean = other is j_2 && real == other.real

    override fun hashCode(): Int = real.hashCode()

    override fun toString(): String = real.toString()
}
