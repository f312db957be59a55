// Stand-in for androidx.room.EntityInsertAdapter (short name N4.Q2_2): extends the real class; b() is createQuery() and a(statement, entity) is bind, with the statement wrapped as a l3.c_2.
package N4

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

/** Inserts entities of type T with the statement b() returns; insert(connection, ...) is the real one. */
abstract class Q2_2<T> : EntityInsertAdapter<T>() {
    /** bind(statement, entity): binds the entity's values to the INSERT statement's placeholders. */
    abstract fun a(statement: l3.c_2, entity: T)

    /** createQuery(): the INSERT statement. */
    abstract fun b(): String

    final override fun createQuery(): String = b()

    final override fun bind(statement: SQLiteStatement, entity: T) {
        a(l3.c_2(statement), entity)
    }
}
