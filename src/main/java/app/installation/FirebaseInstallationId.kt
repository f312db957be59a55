/*
 * Holds an installation ID and an auth token, either of which may be null.
 */
package app.installation

data class FirebaseInstallationId(
    val installationId: String?,
    val authToken: String?
) {
    override fun toString(): String =
        "FirebaseInstallationId(fid=$installationId, authToken=$authToken)"
}
