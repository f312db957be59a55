// Stand-in for androidx.biometric.BiometricManager (invented name biometrics.BiometricStatusSource): hands on to the real class.
package biometrics

import androidx.biometric.BiometricManager
import injection.ContextInjector

/** BiometricManager(injector): the real constructor is package-private, so the manager comes from BiometricManager.from. */
class BiometricStatusSource(injector: ContextInjector) {
    private val manager: BiometricManager = BiometricManager.from(injector.context)

    /** BiometricManager.canAuthenticate(authenticators): BIOMETRIC_SUCCESS (0) or one of the BIOMETRIC_ERROR_* / STATUS codes. */
    fun canAuthenticate(authenticators: Int): Int = manager.canAuthenticate(authenticators)
}
