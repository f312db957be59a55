/*
 * Packs many small callbacks into one two-argument function object: invoke switches on kind, casts
 * the two parameters and the three stored values to the types that branch expects, and forwards
 * them to screen, dialog, button, animation, drag or scroll code. Each constructor fixes which
 * captured value lands in arg1, arg2 and arg3, and the matching branch reads that layout back, so
 * a constructor and its branch must change together. Branches that take change bits in changed
 * first test them with app.tasks.N. Several keep an action object across calls through app.tasks.K
 * and s.f0 and rebuild it only when its inputs change.
 */
package app.lifecycle

import account.Account
import actions.ContextAction
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import animation.AnimateToJob
import buttons.ButtonContents
import common.ActionPair
import common.AppDialogs
import common.ContentSlot
import details.Details
import entries.Entry
import lambdas.ContentLambda
import lambdas.SlotState
import listing.ListingScreens
import overview.OverviewScreens
import picker.PickerScreens
import profile.ProfileScreens
import sections.ActionContent
import sections.SectionComposables
import sections.StateContent
import selection.Selection
import state.ScreenState
import viewer.ViewerAction
import viewer.ViewerModel
import viewer.ViewerState

/**
 * Composable, gesture and scroll lambdas merged into one class; [kind] selects the body
 * and [arg1], [arg2], [arg3] hold the captured values.
 */
class ComposeContentLambda private constructor(
    val kind: Int,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Always builds kind 1, storing onStart in arg1, owner in arg2 and onDispose in arg3; branch 1
     * reads them back in that layout and hands owner to I0.O_2.c first.
     */
    constructor(owner: LifecycleOwner, onStart: Function1<*, *>, onDispose: () -> Unit, flags: Int) :
        this(1, onStart, owner, onDispose)

    /**
     * Always builds kind 6 with secondaryAction in arg1, entry in arg2 and primaryAction in arg3,
     * so branch 6 passes primaryAction to SectionComposables.screen before secondaryAction.
     */
    constructor(primaryAction: () -> Unit, secondaryAction: () -> Unit, entry: Entry, flags: Int) :
        this(6, secondaryAction, entry, primaryAction)

    /**
     * The caller picks kind; state goes to arg1, value to arg2 and action to arg3, the slot from
     * which kinds such as 2, 4, 5 and 8 read their () -> Unit.
     */
    constructor(action: () -> Unit, state: K0.c0_2, value: Any?, kind: Int) :
        this(kind, state, value, action)

    /**
     * Same layout as the overload above but with an untyped first value; the callback still ends
     * up in arg3.
     */
    constructor(first: Any?, action: () -> Unit, second: Any?, kind: Int) :
        this(kind, first, second, action)

    /**
     * Stores the same layout as the four-argument overload; only kind and the three values are
     * kept.
     */
    constructor(first: Any?, action: () -> Unit, second: Any?, flags: Int, kind: Int) :
        this(kind, first, second, action)

    /**
     * Generic form: first, second and third go straight to arg1, arg2 and arg3 under the given
     * kind.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) :
        this(kind, first, second, third)

    constructor(first: Any?, second: Any?, third: Any?, flags: Int, kind: Int) :
        this(kind, first, second, third)

    /**
     * No branch checks kind against the stored values before casting, so a value of the wrong type
     * fails with ClassCastException. The first parameter is a Float for kinds 11 and 14, a p1.s_2
     * for kind 13 and a K0.s_2 elsewhere. Every path returns Unit, including the early return in
     * kind 3.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // Sentinel compared by identity with the result of app.tasks.K(); a match means no action
        // object is held yet, so one must be built.
        val empty = K0.n_2.a
        when (kind) {
            0 -> {
                val s = composer as K0.s_2
                val flags = K0.b_2.y(7)
                M4.d6_2.a(arg1 as F2.n_2, arg2 as LifecycleOwner, arg3 as () -> Unit, s, flags)
            }
            1 -> {
                val s = composer as K0.s_2
                val flags = K0.b_2.y(1)
                I0.O_2.c(arg2 as LifecycleOwner, arg1 as Function1<*, *>, arg3 as () -> Unit, s, flags)
            }
            2 -> {
                val s = composer as K0.s_2
                val flags = K0.b_2.y(1)
                OverviewScreens.overview(arg1 as ScreenState, arg3 as () -> Unit, arg2 as W0.o_2, s, flags)
            }
            3 -> {
                val s = composer as K0.s_2
                val changedFlags = changed as Int
                // Passes bit 0 of changed and whether its two low bits differ from 2: for changed
                // = 2 that is 0 and false, for changed = 3 it is 1 and true. When N returns false,
                // the branch only calls app.tasks.Q().
                if (app.tasks.N(changedFlags and 1, (3 and changedFlags) != 2)) {
                    // A null content leads to the empty path below; a non-null content is shown
                    // with or without the dismiss wrapper, depending on onDismiss.
                    val content = arg1 as ((Any?, Any?) -> Any?)?
                    if (content != null) {
                        val onDismiss = arg3 as (() -> Unit)?
                        if (onDismiss != null) {
                            app.tasks.V(-317957821)
                            val onConfirm = arg2 as () -> Unit
                            // The non-short-circuit or calls s.f for both callbacks on every pass,
                            // so the second comparison still runs when the first already reports a
                            // change.
                            val invalid = s.f(onConfirm) or s.f(onDismiss)
                            var action = app.tasks.K()
                            // Reuses the held ActionPair unless a callback changed or nothing is
                            // held yet; in that case it builds a new one and hands it to s.f0.
                            if (invalid || action === empty) {
                                action = ActionPair(onConfirm, onDismiss, 1)
                                s.f0(action)
                            }
                            // When both content and onDismiss are present, content is wrapped in a
                            // ContentSlot and shown through H0.u_2.k, with the ActionPair as its
                            // first argument.
                            H0.u_2.k(
                                action as () -> Unit,
                                null,
                                false,
                                null,
                                null,
                                S0.j_2.d(253693346, ContentSlot(0, content), s),
                                s,
                                1572864,
                                62,
                            )
                            s.p(false)
                            // Returning here keeps this path from reaching the second s.p(false)
                            // below, so each path calls s.p(false) exactly once after its
                            // app.tasks.V call.
                            return Unit
                        }
                    }
                    // Reached when onDismiss is null or content is null; a non-null content is
                    // then called directly with s and 0, without the ActionPair wrapper.
                    if (content != null) {
                        app.tasks.V(-317668653)
                        content(s, 0)
                    } else {
                        app.tasks.V(-325593369)
                    }
                    s.p(false)
                } else {
                    app.tasks.Q()
                }
            }
            4 -> {
                val s = composer as K0.s_2
                val changedFlags = changed as Int
                if (app.tasks.N(changedFlags and 1, (3 and changedFlags) != 2)) {
                    val context = arg1 as Context
                    val onClick = arg3 as () -> Unit
                    // Only context (through s.h) and onClick (through s.f) decide whether a new
                    // ContextAction is built; the state in arg2 is read only at build time.
                    val invalid = s.h(context) or s.f(onClick)
                    var action = app.tasks.K()
                    if (invalid || action === empty) {
                        action = ContextAction(context, onClick, arg2 as K0.c0_2, 6)
                        s.f0(action)
                    }
                    H0.u_2.r(
                        action as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        null,
                        SectionComposables.buttonContent,
                        s,
                        805306368,
                        510,
                    )
                } else {
                    app.tasks.Q()
                }
            }
            5 -> {
                val s = composer as K0.s_2
                val changedFlags = changed as Int
                if (app.tasks.N(changedFlags and 1, (changedFlags and 3) != 2)) {
                    val title = SectionComposables.titleContent
                    val onBack = arg3 as () -> Unit
                    // The navigation slot wraps onBack in ActionContent, and the actions slot
                    // combines both states through StateContent; both then go to H0.r_2.b together
                    // with the shared title content.
                    val navigation = S0.j_2.d(448946128, ActionContent(onBack, 0, 0.toByte()), s)
                    val state = arg1 as K0.c0_2
                    val secondState = arg2 as K0.c0_2
                    val actions = S0.j_2.d(2083574663, StateContent(state, 0, secondState), s)
                    H0.r_2.b(title, null, navigation, actions, 0.0f, null, H0.m4_2.b(d1.t_2.g, s), s, 3462, 178)
                } else {
                    app.tasks.Q()
                }
            }
            6 -> {
                val s = composer as K0.s_2
                val flags = K0.b_2.y(1)
                // arg3 holds primaryAction and arg1 holds secondaryAction, so this order matches
                // the kind 6 constructor.
                SectionComposables.screen(arg3 as () -> Unit, arg1 as () -> Unit, arg2 as Entry, s, flags)
            }
            7 -> {
                val s = composer as K0.s_2
                val flags = K0.b_2.y(1)
                ListingScreens.list(arg1 as ScreenState, arg2 as List<*>, arg3 as W0.r_2, s, flags)
            }
            8 -> {
                val s = composer as K0.s_2
                val changedFlags = changed as Int
                if (app.tasks.N(changedFlags and 1, (3 and changedFlags) != 2)) {
                    val title = M4.g0_2.c(2131755782, s)
                    val padding = i0.d_2.e(0, 14)
                    val details = arg2 as Details
                    val state = arg1 as K0.c0_2
                    // The dialog body is ContentLambda kind 11 over the state and details, while
                    // arg3 serves as the dialog's dismiss callback.
                    val content = S0.j_2.d(1754432459, ContentLambda(state, 11, details), s)
                    AppDialogs.dialog(
                        null,
                        title,
                        null,
                        null,
                        padding,
                        arg3 as () -> Unit,
                        content,
                        null,
                        null,
                        null,
                        s,
                        113246208,
                        0,
                        3629,
                    )
                } else {
                    app.tasks.Q()
                }
            }
            9 -> {
                val s = composer as K0.s_2
                val flags = K0.b_2.y(1)
                ListingScreens.detail(arg1 as String, arg3 as () -> Unit, arg2 as Details, s, flags)
            }
            10 -> {
                val s = composer as K0.s_2
                val flags = K0.b_2.y(385)
                M4.d7_2.a(arg1 as ViewerState, arg2 as T0.c_2, arg3 as S0.d_2, s, flags)
            }
            11 -> {
                // Here the first parameter is a Float target rather than a K0.s_2, and changed is
                // not read.
                val value = composer as Float
                val state = arg3 as ViewerState
                val animatable = arg2 as b0.g0_2
                val job = AnimateToJob(value, animatable, state, null)
                // The AnimateToJob carrying value, arg2 and the ViewerState is passed to Ta.C_2.A
                // together with arg1.
                Ta.C_2.A(arg1 as Ta.A_2, null, null, job, 3)
            }
            12 -> {
                val s = composer as K0.s_2
                val changedFlags = changed as Int
                if (app.tasks.N(changedFlags and 1, (3 and changedFlags) != 2)) {
                    val title = M4.g0_2.c(2131755085, s)
                    val padding = i0.d_2.e(0, 14)
                    val model = arg1 as ViewerModel
                    // The ViewerAction is rebuilt only when s.h reports that the model changed or
                    // when none is held; the two states in arg2 and arg3 feed only the dialog
                    // body.
                    val invalid = s.h(model)
                    var action = app.tasks.K()
                    if (invalid || action === empty) {
                        action = ViewerAction(model, 2)
                        s.f0(action)
                    }
                    val onDismiss = action as () -> Unit
                    val state = arg2 as K0.c0_2
                    val secondState = arg3 as K0.c0_2
                    AppDialogs.dialog(
                        null,
                        title,
                        null,
                        null,
                        padding,
                        onDismiss,
                        S0.j_2.d(-373671100, ContentLambda(state, 20, secondState), s),
                        null,
                        null,
                        null,
                        s,
                        113246208,
                        0,
                        3629,
                    )
                } else {
                    app.tasks.Q()
                }
            }
            13 -> {
                // Drag branch: the parameters are a p1.s_2 change and a c1.b_2 offset, arg1 is the
                // drag state and arg2 holds the previous position.
                val change = composer as p1.s_2
                val offset = changed as c1.b_2
                val dragState = arg1 as f0.J_2
                val position = v1.f_2.w(dragState).a(0L)
                val lastPosition = arg2 as kotlin.jvm.internal.w_2
                // Adds the step from the previous position to dragState.B only when c1.b_2.b
                // returns false for the two positions.
                if (!c1.b_2.b(position, lastPosition.a)) {
                    val delta = c1.b_2.d(position, lastPosition.a)
                    dragState.B = c1.b_2.e(dragState.B, delta)
                }
                // Stored on every call, so the next step is measured from this position rather
                // than from where the drag began.
                lastPosition.a = position
                val total = dragState.B
                M4.d5_2.a(arg3 as R.i, change, total)
                val channel = dragState.x
                // The offset's a value is sent to dragState.x only while that channel is non-null.
                if (channel != null) {
                    val amount = offset.a
                    channel.k(f0.r_2(amount))
                }
            }
            14 -> {
                val value = composer as Float
                val consumed = arg1 as kotlin.jvm.internal.u_2
                // Turns the running value into a step: with value 30f and 10f already consumed,
                // delta is 20f.
                val delta = value - consumed.a
                val logic = arg2 as f0.L0_2
                val available = logic.h(logic.d(delta))
                val scrollLogic = (arg3 as f0.I0_2).a
                // The step passes through logic.d and logic.h before scrollLogic.c, and the result
                // is converted back through logic.g and logic.d before it is counted.
                val used = logic.d(logic.g(scrollLogic.c(scrollLogic.k, available, 1)))
                // Accumulating used keeps the next delta relative to what was actually consumed:
                // if all 20f is used, consumed.a becomes 30f, and a repeated value of 30f then
                // yields a delta of 0.
                consumed.a += used
            }
            15 -> {
                val s = composer as K0.s_2
                val flags = K0.b_2.y(1)
                ProfileScreens.profile(arg1 as Account, arg2 as String, arg3 as String, s, flags)
            }
            16 -> {
                val s = composer as K0.s_2
                val flags = K0.b_2.y(385)
                p0.I_2.d(arg1 as W0.r_2, arg2 as SlotState, arg3 as S0.d_2, s, flags)
            }
            17 -> {
                val s = composer as K0.s_2
                val changedFlags = changed as Int
                if (app.tasks.N(changedFlags and 1, (changedFlags and 3) != 2)) {
                    H0.n1_2.b(arg1 as H0.b0_2, null, arg2 as H0.p4_2, arg3 as S0.d_2, s, 0)
                } else {
                    app.tasks.Q()
                }
            }
            18 -> {
                val s = composer as K0.s_2
                val flags = K0.b_2.y(1)
                PickerScreens.picker(arg1 as List<*>, arg2 as Selection, arg3 as Function1<*, *>, s, flags)
            }
            else -> {
                // Any kind not matched above, including values outside 0 to 18, lands here and
                // builds a full-width column with a title, a body text and a confirm button taken
                // from arg1, arg2 and arg3.
                val s = composer as K0.s_2
                val changedFlags = changed as Int
                if (app.tasks.N(changedFlags and 1, (changedFlags and 3) != 2)) {
                    val modifier = W0.o_2.a
                    val fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val spacing = 24f
                    val padded = androidx.compose.foundation.layout.a_2.k(fillWidth, spacing)
                    val alignment = W0.c_2.p
                    val measurePolicy = i0.t_2.a(i0.k_2.e, alignment, s, 54)
                    // Hash of app.tasks.T, written through setKeyHash only when app.tasks.S is set
                    // or app.tasks.K() returns a different value.
                    val keyHash = app.tasks.T.hashCode()
                    val locals = s.l()
                    val materialized = W0.a_2.c(s, padded)
                    val constructor = v1.j_2.b
                    app.tasks.Y()
                    // app.tasks.S chooses between s.k(constructor) and s.i0(); the setters below
                    // run in both cases.
                    if (app.tasks.S) {
                        s.k(constructor)
                    } else {
                        s.i0()
                    }
                    K0.b_2.v(v1.j_2.f, s, measurePolicy)
                    K0.b_2.v(v1.j_2.e, s, locals)
                    val setKeyHash = v1.j_2.g
                    if (app.tasks.S || app.tasks.K() != keyHash) {
                        V0.a_2.t(keyHash, s, keyHash, setKeyHash)
                    }
                    K0.b_2.v(v1.j_2.d, s, materialized)
                    val typographyLocal = H0.q4_2.a
                    val titleStyle = (s.j(typographyLocal) as H0.p4_2).g
                    val weight = K1.x_2.f
                    val corner = 8f
                    // 8f serves both as the title's padding value and later as the button's corner
                    // size, just as 24f pads both the column and the body text.
                    val titlePadding = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 0.0f, 0.0f, corner, 7)
                    H0.Z3_2.c(
                        arg1 as String,
                        titlePadding,
                        0L,
                        0L,
                        weight,
                        null,
                        0L,
                        null,
                        R1.k_2(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        titleStyle,
                        s,
                        1572912,
                        0,
                        129980,
                    )
                    val bodyStyle = (s.j(typographyLocal) as H0.p4_2).k
                    // The body text color comes from d1.t_2.b applied to 0.7f and the q field of
                    // the H0.b0_2 read from H0.c0_2.a.
                    val bodyColor = d1.t_2.b(0.7f, (s.j(H0.c0_2.a) as H0.b0_2).q)
                    val bodyPadding = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 0.0f, 0.0f, spacing, 7)
                    H0.Z3_2.c(
                        arg2 as String,
                        bodyPadding,
                        bodyColor,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        R1.k_2(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        bodyStyle,
                        s,
                        48,
                        0,
                        130040,
                    )
                    // The button fills the width and is given 48f through c_2.d; arg3 is its click
                    // callback.
                    val buttonModifier = androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                        48f,
                    )
                    val shape = o0.f_2.a(corner)
                    H0.u_2.b(
                        arg3 as () -> Unit,
                        buttonModifier,
                        false,
                        shape,
                        null,
                        null,
                        null,
                        null,
                        ButtonContents.confirm,
                        s,
                        805306416,
                        500,
                    )
                    // This branch closes with s.p(true), unlike the s.p(false) calls in kind 3.
                    s.p(true)
                } else {
                    app.tasks.Q()
                }
            }
        }
        return Unit
    }
}
