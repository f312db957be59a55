/*
 * Renders one of thirteen composable bodies chosen by kind. Each body casts target and action to
 * the types it needs and calls a component with the composer. Constructors only fill kind, action
 * and target, and invoke reads them on every call. So a kind paired with the wrong argument types
 * fails with ClassCastException at render time, not at construction. Kinds 1, 5 and the fallback
 * read changedObject as an Int and may go straight to composer.Q. The fallback, reached through
 * the MaterializedBalance constructor with kind 12, builds the preload success screen inline.
 */
package app.preload.ui

import android.graphics.drawable.Drawable
import app.balance4.MaterializedBalance
import app.detail.DetailUiState
import app.detail.ui.DetailScreens
import app.dialog.DialogModel
import app.feature.FeatureUiState
import app.feature.ui.FeatureScreens
import app.preload.components.PreloadComposableSingletons
import app.preload.components.PreloadSuccessComponents
import app.settings.AlertDialogState
import app.settings.EnrollmentWarningState
import app.settings.MainContentState
import app.settings.SettingsUiState
import app.tasks.MessageFormatter
import app.theme.ThemeComponents
import app.ui.components.ScreenComponents

/**
 * Composable lambda bodies sharing one class; [kind] selects which one runs.
 * [action] is mostly the click callback, [target] the state it renders.
 */
class PreloadScreenLambda : Function2<Any?, Any?, Unit> {
    /**
     * Values 0 to 11 pick named cases in invoke. Every other value, including the 12 set by the
     * balance constructor, falls to the success-screen branch.
     */
    val kind: Int
    /**
     * Typed Any? so that, depending on kind, one field can hold a callback, an Int-to-label
     * function, a Drawable or another component argument.
     */
    val action: Any?
    val target: Any?

    constructor(action: () -> Unit, target: F2.Y_2, marker: Int, kind: Int) {
        this.kind = kind
        this.action = action
        this.target = target
    }

    /**
     * Each branch casts target and action only to the types its own kind expects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerObject: Any?, changedObject: Any?) {
        val composer = composerObject as K0.s_2
        when (kind) {
            0 -> EnrollmentWarning(
                target as EnrollmentWarningState,
                action as () -> Unit,
                composer,
                K0.b_2.y(1)
            )
            1 -> {
                val changed = changedObject as Int
                // Passes unless the low two bits of changed are exactly 2. For example, changed =
                // 2 or 6 goes to composer.Q, while 0, 1 or 3 renders the user item.
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val user = (target as SettingsUiState).user
                    // A null user still makes a composer.V call with its own key and reaches the
                    // shared composer.p(false), so both paths make the same pair of calls but only
                    // one draws.
                    if (user == null) {
                        composer.V(907576264)
                    } else {
                        composer.V(907576265)
                        ScreenComponents.UserItem(user, action as () -> Unit, null, composer, 0)
                    }
                    composer.p(false)
                } else {
                    composer.Q()
                }
            }
            2 -> AlertDialogs(
                target as AlertDialogState,
                action as () -> Unit,
                composer,
                K0.b_2.y(1)
            )
            3 -> MainContent(
                target as MainContentState,
                action as () -> Unit,
                composer,
                K0.b_2.y(1)
            )
            // Unlike most cases, nothing here is cast to a callback: target becomes H0.E3_2 and
            // action becomes W0.o_2.
            4 -> MessageFormatter.snackbarHost(
                target as H0.E3_2,
                action as W0.o_2,
                composer,
                K0.b_2.y(7)
            )
            5 -> {
                val changed = changedObject as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val onSelect = target as Function1<*, *>
                    // onSelect is passed to composer.f, so a new onSelect instance causes the
                    // click wrapper below to be rebuilt.
                    val selectChanged = composer.f(onSelect)
                    // Remembered click callback, recreated when onSelect changes
                    var onClick = composer.K()
                    // The wrapper is rebuilt when onSelect changed or when the stored value is
                    // K0.n_2.a. Otherwise the wrapper read from composer.K is reused.
                    if (selectChanged || onClick === K0.n_2.a) {
                        onClick = H0.M0_2(7, onSelect)
                        composer.f0(onClick)
                    }
                    // action must accept an Int. It is called with 0 and its result is cast to
                    // String, so a non-String result throws ClassCastException.
                    val label = action as (Int) -> Any?
                    M4.g5_2.a(
                        0, onClick as () -> Unit, null, false, label(0) as String, 0.0f,
                        0L, 0L, 0L, 0L, null, null, composer, 6
                    )
                } else {
                    composer.Q()
                }
            }
            6 -> ThemeComponents.AppTheme(
                target as Boolean,
                action as S0.d_2,
                composer,
                K0.b_2.y(55)
            )
            7 -> FeatureScreens.FeatureContent(
                action as () -> Unit,
                target as FeatureUiState,
                composer,
                K0.b_2.y(1)
            )
            8 -> u0.l_2.a(target as s0.g_2, action as s0.c_2, composer, K0.b_2.y(1))
            // target is the receiver here and the Drawable comes from action, the reverse of most
            // cases.
            9 -> (target as u0.q_2).a(action as Drawable, composer, K0.b_2.y(49))
            10 -> DetailScreens.DetailContent(
                target as DetailUiState,
                action as () -> Unit,
                composer,
                K0.b_2.y(1)
            )
            11 -> M4.A6_2.b(action as () -> Unit, target as DialogModel, composer, K0.b_2.y(1))
            else -> {
                val changed = changedObject as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val modifier = W0.o_2.a
                    val fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    // The value 24 is used twice over: it goes with fullWidth into
                    // androidx.compose.foundation.layout.a_2.k, and it sets both gaps built with
                    // i0.d_2.d.
                    val spacing = 24f
                    val screenModifier = androidx.compose.ui.platform.a_2.a(
                        androidx.compose.foundation.layout.a_2.k(fullWidth, spacing),
                        "preload_success_screen"
                    )
                    val alignment = W0.c_2.p
                    // Outer column node
                    val measurePolicy = i0.t_2.a(i0.k_2.e, alignment, composer, 54)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materializedModifier = W0.a_2.c(composer, screenModifier)
                    val nodeFactory = v1.j_2.b
                    // Each node is created in the same steps: composer.Y, then composer.k with
                    // nodeFactory when composer.S is true, otherwise composer.i0. The inner column
                    // repeats this sequence.
                    composer.Y()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    val setMeasurePolicy = v1.j_2.f
                    // For both nodes, the measure policy, local map, key hash and modifier are
                    // written in this order.
                    K0.b_2.v(setMeasurePolicy, composer, measurePolicy)
                    val setLocalMap = v1.j_2.e
                    K0.b_2.v(setLocalMap, composer, localMap)
                    val setKeyHash = v1.j_2.g
                    // The key hash is written only when composer.S is true or when composer.K
                    // returns a different value, so an unchanged hash skips the write.
                    if (composer.S || composer.K() != keyHash) {
                        V0.a_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = v1.j_2.d
                    K0.b_2.v(setModifier, composer, materializedModifier)
                    PreloadSuccessComponents.AcceptedIcon(0, composer)
                    i0.d_2.d(composer, androidx.compose.foundation.layout.c_2.d(modifier, spacing))
                    // Inner column node listing the tokens
                    val listModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    // The inner column keeps the outer alignment but uses i0.k_2.g(12f) where the
                    // outer column uses i0.k_2.e.
                    val listMeasurePolicy = i0.t_2.a(i0.k_2.g(12f), alignment, composer, 54)
                    val listKeyHash = composer.T.hashCode()
                    val listLocalMap = composer.l()
                    val materializedListModifier = W0.a_2.c(composer, listModifier)
                    composer.Y()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    K0.b_2.v(setMeasurePolicy, composer, listMeasurePolicy)
                    K0.b_2.v(setLocalMap, composer, listLocalMap)
                    if (composer.S || composer.K() != listKeyHash) {
                        V0.a_2.t(listKeyHash, composer, listKeyHash, setKeyHash)
                    }
                    K0.b_2.v(setModifier, composer, materializedListModifier)
                    // The loop sits between composer.V(-1960109058) and composer.p(false), so the
                    // varying number of TokenRow calls stays inside one keyed pair. An empty
                    // tokens list emits no rows but still makes both calls.
                    composer.V(-1960109058)
                    for (token in (target as MaterializedBalance).tokens) {
                        // Each row passes the token's amount first and its name last, with 0 and
                        // the composer in between.
                        PreloadSuccessComponents.TokenRow(token.amount, 0, composer, token.name)
                    }
                    composer.p(false)
                    // This composer.p(true) pairs with the inner column's composer.Y, so the
                    // spacer and button that follow come after the token list, not inside it.
                    composer.p(true)
                    i0.d_2.d(composer, androidx.compose.foundation.layout.c_2.d(modifier, spacing))
                    // The button modifier uses the same two calls as the gaps: fraction 1.0f
                    // through c_2.c, then 48 instead of 24 through c_2.d.
                    val buttonModifier = androidx.compose.ui.platform.a_2.a(
                        androidx.compose.foundation.layout.c_2.d(
                            androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                            48f
                        ),
                        "preload_listo_button"
                    )
                    val buttonShape = o0.f_2.a(8)
                    val buttonContent = PreloadComposableSingletons.doneButtonContent
                    // In this branch action must be a () -> Unit, which the MaterializedBalance
                    // constructor guarantees.
                    H0.u_2.b(
                        action as () -> Unit, buttonModifier, false, buttonShape, null, null, null, null,
                        buttonContent, composer, 805306416, 500
                    )
                    // The last composer.p(true) pairs with the outer column's composer.Y, which
                    // opened the branch.
                    composer.p(true)
                } else {
                    composer.Q()
                }
            }
        }
    }

    /**
     * The only constructor that fixes kind, so it always yields the success screen. It takes
     * action first and the balance second.
     */
    constructor(action: () -> Unit, balance: MaterializedBalance) {
        this.kind = 12
        this.action = action
        this.target = balance
    }

    /**
     * This constructor takes target first, unlike the action-first one, so swapped arguments can
     * make invoke throw ClassCastException.
     */
    constructor(target: Any?, action: Any?, marker: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.action = action
    }

    /**
     * Assigns the fields the same way as the target-first constructor, but accepts an ra.e_2 as
     * action.
     */
    constructor(target: Any?, action: ra.e_2, kind: Int) {
        this.kind = kind
        this.target = target
        this.action = action
    }
}
