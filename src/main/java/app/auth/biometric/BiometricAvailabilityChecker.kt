/*
 * Reports whether strong biometric authentication can be used by asking a BiometricStatusSource
 * and turning its integer status into a BiometricAvailability value. The CredentialStorage passed
 * in is kept as a property, but checkAvailability does not read it.
 */
package app.auth.biometric

import android.content.Context
import biometrics.BiometricStatusSource
import biometricstate.BiometricAvailable
import biometricstate.BiometricNotEnrolled
import biometricstate.BiometricUnavailable
import biometricstate.BiometricUnsupported
import biometricstate.BiometricAvailability
import injection.ContextInjector

class BiometricAvailabilityChecker(context: Context, val credentialStorage: CredentialStorage) {
        val authenticator = BiometricStatusSource(ContextInjector(context))

        /**
         * Each status lands in one of four groups. Status 0 is Available and 11 is NotEnrolled.
         * Statuses -1, 1 and 15 are Unavailable. Statuses -2 and 12, and any code not listed, are
         * Unsupported.
         */
        fun checkAvailability(): BiometricAvailability {
            // 15 requests strong biometrics
            return when (authenticator.canAuthenticate(15)) {
                -2 -> BiometricUnsupported
                -1 -> BiometricUnavailable
                0 -> BiometricAvailable
                1 -> BiometricUnavailable
                11 -> BiometricNotEnrolled
                12 -> BiometricUnsupported
                15 -> BiometricUnavailable
                else -> BiometricUnsupported
            }
        }
    }
