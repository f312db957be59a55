/*
 * Describes a user: id, name and role are required; email, tenantId and tenantPath may be null.
 */
package auth

data class User(
    val id: String,
    val name: String,
    val email: String?,
    val role: UserRoleValue,
    val tenantId: String?,
    val tenantPath: String?,
) {
    override fun toString(): String =
        "User(id=$id, name=$name, email=$email, role=$role, " +
            "tenantId=$tenantId, tenantPath=$tenantPath)"
}
