// Stand-in for androidx.room.RoomOpenDelegate (short name I3.a_2): extends the real class; each real callback hands the connection, wrapped as a l3.a_2, on to the short-named method the generated code overrides.
package I3

import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection

/**
 * a_2(identityHash, version, legacyIdentityHash), the arguments in the order the generated code
 * passes them (the real constructor takes the version first).
 * a = createAllTables, c = dropAllTables, h = onCreate, i = onOpen, j = onPostMigrate,
 * k = onPreMigrate, l = onValidateSchema.
 */
abstract class a_2(identityHash: String, version: Int, legacyIdentityHash: String) :
    RoomOpenDelegate(version, identityHash, legacyIdentityHash) {

    abstract fun a(connection: l3.a_2)

    abstract fun c(connection: l3.a_2)

    abstract fun h(connection: l3.a_2)

    abstract fun i(connection: l3.a_2)

    abstract fun j(connection: l3.a_2)

    abstract fun k(connection: l3.a_2)

    abstract fun l(connection: l3.a_2): Z2.J_2

    final override fun createAllTables(connection: SQLiteConnection) = a(l3.a_2(connection))

    final override fun dropAllTables(connection: SQLiteConnection) = c(l3.a_2(connection))

    final override fun onCreate(connection: SQLiteConnection) = h(l3.a_2(connection))

    final override fun onOpen(connection: SQLiteConnection) = i(l3.a_2(connection))

    final override fun onPostMigrate(connection: SQLiteConnection) = j(l3.a_2(connection))

    final override fun onPreMigrate(connection: SQLiteConnection) = k(l3.a_2(connection))

    final override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val result = l(l3.a_2(connection))
        return ValidationResult(result.a, result.b)
    }
}
