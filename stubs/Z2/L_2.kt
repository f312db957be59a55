// Stand-in for androidx.room.RoomRawQuery (short name Z2.L_2): the SQL and its binder; the binder gets each real statement wrapped as a l3.c_2, and toRoomRawQuery() gives the real query.
package Z2

/**
 * `L_2(sql, onBindStatement)`: [onBind] is a lowered lambda taking the statement as Any? (it casts it to
 * l3.c_2), so the real SQLiteStatement Room prepares is wrapped before it is handed on.
 */
class L_2(sql: String, onBind: (Any?) -> Any?) :
    data.query.SqlQuery(sql, { statement -> onBind(l3.c_2(statement)) })
