/*
 * Exposes the repository's hydrate call as a suspending job with no result.
 */
package app.secret

class RefreshVenueJob(private val repository: MasterSecretRepo) {

    suspend fun run() {
        repository.hydrate()
    }
}
