// Stand-in for androidx.sqlite.SQLiteStatement (short name l3.c_2): wraps the real prepared statement and hands each call on to it.
package l3

import androidx.sqlite.SQLiteStatement

class c_2(@JvmField val real: SQLiteStatement) : AutoCloseable {
    /** bindNull(index); indices are 1-based. */
    fun bindNull(index: Int) = real.bindNull(index)

    /** bindText(index, value). */
    fun H(index: Int, value: String) = real.bindText(index, value)

    /** bindLong(index, value). */
    fun bindLong(index: Int, value: Long) = real.bindLong(index, value)

    /** step(): true while a row is available. */
    fun T(): Boolean = real.step()

    /** getText(index): the column's value as text; columns are 0-based. */
    fun k(index: Int): String = real.getText(index)

    /** isNull(index). */
    fun isNull(index: Int): Boolean = real.isNull(index)

    /** getLong(index). */
    fun getLong(index: Int): Long = real.getLong(index)

    override fun close() = real.close()
}
