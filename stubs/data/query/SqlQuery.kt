// Stand-in for androidx.room.RoomRawQuery (invented name data.query.SqlQuery; the real class is final, so this one is open for the short-named query classes): the SQL and its argument binder; toRoomRawQuery() gives the real query.
package data.query

import androidx.room.RoomRawQuery
import androidx.sqlite.SQLiteStatement

/** [sql] with the binder that sets its arguments on a prepared statement (nothing to bind by default). */
open class SqlQuery(
    @JvmField val sql: String,
    private val binding: (SQLiteStatement) -> Unit = {},
) {
    /** Sets this query's arguments on [statement], which must be prepared from [sql]. */
    fun bind(statement: SQLiteStatement) {
        binding(statement)
    }

    fun toRoomRawQuery(): RoomRawQuery = RoomRawQuery(sql, binding)
}
