/*
 * Runs one of four one-argument actions chosen by kind, and casts owner, flag and source
 * differently in each. Kind 0 fills a SemanticsScope. Kind 1 fills a list scope with items and
 * overlays from a SearchState. Kind 2 registers a NavObserver on a NavEntry host and returns a
 * handle. Any other kind sets an engine block on an HttpClientConfig and then runs owner on it.
 */
package app.nfc.ui

import actions.ActionLambda
import app.lifecycle.LifecycleObserverHandle
import app.ui.transaction.screens.ErrorItemContent
import app.ui.transaction.screens.TransactionScreensSingletons
import app.screen.CardContentLambda
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngineConfig
import links.NavLink
import listing.SearchState
import listingstate.ErrorState
import listingstate.ListSnapshot
import listingstate.LoadedState
import listingstate.UiState
import navigation.NavEntry
import app.network.HttpClientFactory
import observers.NavObserver
import app.recomposer.ComposerSentinel
import semantics.SemanticsHelpers
import semantics.SemanticsScope

class ComposeActionFunction(val owner: Any?, val flag: Boolean, val source: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * Takes flag first and builds the same object as the primary constructor.
     */
    constructor(flag: Boolean, owner: Any?, source: Any?, kind: Int) : this(owner, flag, source, kind)

    override fun invoke(param: Any?): Any? {
        val kind = kind
        val params = param
        val owner = owner
        val source = source
        val flag = flag
        when (kind) {
            0 -> {
                // The live region, mode 0, is set before the dismiss callback and the test tag.
                if (flag) {
                    SemanticsHelpers.setLiveRegion(params as SemanticsScope, 0)
                }
                (params as SemanticsScope).set(D1.j_2.u, D1.a_2(null, Callback1(source as TimeoutDialog, 0)))
                SemanticsHelpers.setTestTag(params, owner as String)
                return Unit
            }
            1 -> {
                val scope = params as k0.g_2
                // When flag is true, the loading overlay is added before the list items.
                if (flag) {
                    k0.g_2.b(scope, null, TransactionScreensSingletons.LoadingOverlayContent, 3)
                }
                val state = owner as SearchState
                val count = (state.list.value as ListSnapshot).count()
                val key = ActionLambda(12, state)
                val onItem = source as (Any?) -> Any?
                val cardContent = CardContentLambda(state, 1, onItem)
                // One item is added per entry of the list snapshot, and count is read once at this
                // point.
                scope.c(count, key, k0.o_2.a, S0.d_2(cardContent, true, 2021235751))
                // For the tail, LoadedState adds ErrorOverlayContent, ErrorState adds
                // ErrorItemContent built from state, and any other state adds nothing.
                val s = (state.loadState.value as UiState).tailState
                if (s is LoadedState) {
                    k0.g_2.b(scope, null, TransactionScreensSingletons.ErrorOverlayContent, 3)
                } else if (s is ErrorState) {
                    val errorContent = ErrorItemContent(state, 0)
                    k0.g_2.b(scope, null, S0.d_2(errorContent, true, -1862854129), 3)
                }
                return Unit
            }
            2 -> {
                val dispatcher = params as ComposerSentinel
                val dispatcher2 = owner as NavEntry
                val observer = NavObserver(flag, source as NavLink, dispatcher2)
                // The observer is added to host.observers before the handle is built, and the
                // handle holds the same entry and observer with kind 2.
                dispatcher2.host.observers.add(observer)
                return LifecycleObserverHandle(dispatcher2, 2, observer)
            }
            else -> {
                val config = params as HttpClientConfig<HttpClientEngineConfig>
                val plugin = source as HttpClientFactory
                // The engine block is registered before owner runs on config.
                config.engine(EngineConfigLambda(flag, plugin, 2))
                (owner as (Any?) -> Any?).invoke(config)
                return Unit
            }
        }
    }
}
