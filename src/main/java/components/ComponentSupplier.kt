package components

import android.app.Application
import app.di.factory.AppComponent

/**
 * Builds the app's root graph, with the application context module, when the application's component
 * manager first asks for it.
 */
class ComponentSupplier(val kind: Int, val app: Application) : dagger.hilt.android.internal.managers.ComponentSupplier {
    override fun get(): Any = AppComponent(F4.b_2(app))
}
