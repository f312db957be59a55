/*
 * Bundles the session, master-secret, enrollment and token repositories with Firebase Analytics, a
 * locale provider and a coroutine scope, so the preload collector gets all its inputs through one
 * constructor argument.
 */
package app.analytics

import app.auth.AuthRepository
import javax.inject.Provider
import java.util.Locale
import app.secret.MasterSecretRepo
import enrollment.TerminalEnrollmentRepo
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import terminal.sync.SessionRepository

/**
 * Repositories and services read by the preload analytics collector.
 */
class Dependencies(
    val sessionRepository: SessionRepository,
    val masterSecretRepository: MasterSecretRepo,
    val enrollmentRepository: TerminalEnrollmentRepo,
    val appTokenProvider: AuthRepository,
    val firebase: FirebaseAnalytics,
    val localeProvider: Provider<Locale>,
    val scope: CoroutineScope,
) {
    internal companion object {
        /** Lowercase hex digit alphabet. */
        @JvmField
        val HEX_DIGITS = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',
        )

    }
}
