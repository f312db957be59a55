package app.di.factory

import app.transaction.sync3.TransactionRepository
import com.google.android.gms.internal.measurement.G1_2

/**
 * What the root graph builds on each call rather than holding in a provider.
 */
interface AppEntryPoint {
    fun createRequestHandler(): G1_2

    fun createSessionManager(): TransactionRepository
}
