// Stand-in for androidx.biometric.BiometricManager.DefaultInjector (invented name injection.ContextInjector): carries the context the real BiometricManager is built from.
package injection

import android.content.Context

/** The real DefaultInjector is package-private; this keeps the context that BiometricManager.from needs. */
class ContextInjector(val context: Context)
