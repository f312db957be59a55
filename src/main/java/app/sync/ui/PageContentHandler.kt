/*
 * Holds two Compose bodies in one function object, picked by kind. Kind 0 takes a pair of a sync
 * state and a count and shows the matching view, using first as the main action and second as the
 * other action. Kind 1 shows one list row for the Transaction at an index, and any other kind
 * throws. Each shown branch is wrapped in its own V call and a p(false).
 */
package app.sync.ui

import K0.s_2
import app.cart.ErrorState
import app.cart.IdleState
import app.cart.SyncedState
import app.cart.SyncingState
import app.flow.PasswordInputAction
import transactions.Transaction

/**
 * Lambdas for the animated sync content and the list items.
 */
class PageContentHandler(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as a0.l_2
                val pair = p2 as Pair<*, *>
                val composer = p3 as s_2
                p4 as Int
                val state = pair.first
                val count = (pair.second as Number).toInt()
                val primaryAction = first as () -> Any?
                if (count > 0 && state is IdleState) {
                    composer.V(-1159477274)
                    lambdaSyncInit(count, primaryAction, composer, 0)
                    composer.p(false)
                } else if (state is SyncingState) {
                    composer.V(-1159243379)
                    SpinningLoader(state.current, state.total, composer, 0)
                    composer.p(false)
                } else {
                    // second is cast only on this path, so the idle and syncing views never touch
                    // it.
                    val secondaryAction = second as () -> Any?
                    if (state is SyncedState) {
                        composer.V(-1159016552)
                        LoadingIndicator(state.count, secondaryAction, composer, 0)
                        composer.p(false)
                    } else if (state is ErrorState) {
                        composer.V(-1158772489)
                        ErrorBanner(state.message, primaryAction, secondaryAction, composer, 0)
                        composer.p(false)
                    } else {
                        composer.V(-1158522691)
                        i0.o_2.a(androidx.compose.foundation.layout.c_2.d(W0.o_2.a, 0f), composer, 6)
                        composer.p(false)
                    }
                }
                return Unit
            }
            1 -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val index = p2 as Int
                val composer = p3 as s_2
                var changed = p4 as Int
                // When bits 0x30 carry nothing about index, they are set to 32 if d(index) returns
                // true and to 16 otherwise.
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (composer.d(index)) 32 else 16)
                }
                // The second argument is false only when bits 0x91 are exactly 144, that is 128
                // plus 16 with bit 0 clear; then Q runs instead of the row.
                if (composer.N(changed and 1, (changed and 0x91) != 144)) {
                    val item = (first as R2.c_2).b(index) as Transaction?
                    if (item == null) {
                        composer.V(-807181875)
                    } else {
                        composer.V(-807181874)
                        val onSelect = second as (Any?) -> Any?
                        val invalid = composer.f(onSelect) or composer.h(item)
                        // The click action is kept in the composer: it is rebuilt with
                        // PasswordInputAction only when onSelect or item changed or the stored
                        // value is K0.n_2.a, and stored with f0 so later passes reuse it.
                        var onClick = composer.K()
                        if (invalid || onClick == K0.n_2.a) {
                            onClick = PasswordInputAction(onSelect, 15, item)
                            composer.f0(onClick)
                        }
                        lambdaItemInit(item, onClick as () -> Any?, null, composer, 0)
                    }
                    composer.p(false)
                } else {
                    composer.Q()
                }
                return Unit
            }
            // Any other kind was a QR code library's drawing code (its squares, colours and shapes)
            // that the build merged into this class; the program draws no QR code with it.
            else -> throw IllegalStateException("PageContentHandler: unknown kind $kind")
        }
    }
}
