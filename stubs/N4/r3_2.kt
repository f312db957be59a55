// Stand-in for androidx.room.coroutines.FlowUtil (short name N4.r3_2): a(db, tables, block) = createFlow(db, inTransaction = false, tables, block), the connection handed to block as a l3.a_2.
package N4

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow

object r3_2 {
    /** A flow that runs [block] on a reader connection now and again whenever one of [tableNames] changes. */
    @JvmStatic
    fun <R> a(db: RoomDatabase, tableNames: Array<String>, block: (l3.a_2) -> R): Flow<R> =
        createFlow(db, false, tableNames) { connection -> block(l3.a_2(connection)) }
}
