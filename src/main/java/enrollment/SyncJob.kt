/*
 * Runs the enrollment repository's restoreEnrollment as a suspending job, discarding any result.
 */
package enrollment

class SyncJob(private val syncer: TerminalEnrollmentRepo) {

    suspend fun run() {
        syncer.restoreEnrollment()
    }
}
