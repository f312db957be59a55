package flow

import app.di.factory.CollectorDispatch
import kotlinx.coroutines.CoroutineScope

/**
 * Lambda para inicialización de colector de flujo.
 */
class FlowCollectLambda(private val owner: FlowOwner) {

    /**
     * Espera a que el propietario esté listo y después recolecta su flujo.
     */
    suspend fun CoroutineScope.invoke() {
        (owner.startup.gate as Ta.q_2).u()
        // Reached only after the gate call above returns, so collection never starts before it.
        val sharedFlow = Wa.i0_2.f(owner.state().flow, -1)
        sharedFlow.collect(CollectorDispatch(type = 0x11, any = owner))
    }
}
