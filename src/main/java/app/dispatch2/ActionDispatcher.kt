/*
 * Runs one of several unrelated callbacks each time the function is invoked, chosen by caseIndex,
 * and casts the four untyped slots (owner, host, state and extra) to the types that case needs.
 * The cases cover registering a camera permission observer, stepping animations and frame-driven
 * helpers, feeding scroll deltas, opening a session and binding values to database statements.
 * Each instance must pair its caseIndex with slot values of the matching types. A mismatch only
 * shows up as a ClassCastException when invoke runs.
 */
package app.dispatch2

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import transactions.SyncStatus
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

// Each case is a separate callback, selected by caseIndex.
class ActionDispatcher(
    val owner: Any?,
    val host: Any?,
    val state: Any?,
    val extra: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * Fixes caseIndex to 3 and puts each typed argument into the slot that case 3 casts it from:
     * the override state into state, the I_2 into owner, the FloatRef into host and the scope into
     * extra.
     */
    constructor(
        state: MutableState<*>,
        owner: callbacks.I_2,
        host: Ref.FloatRef,
        extra: CoroutineScope,
    ) : this(owner, host, state, extra, 3)

    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(p1: Any?): Any? {
        // Cases 0, 7 and 8 return the result of their last call, and every other case returns
        // Unit.
        return when (caseIndex) {
            0 -> {
                val firstState = state as MutableState<*>
                val secondState = extra as MutableState<*>
                val observer = CameraPermissionObserver(host as Context, K0.c0_2.of(firstState), K0.c0_2.of(secondState))
                val lifecycleOwner = owner as F2.r_2
                lifecycleOwner.i().a(observer)
                G2.g_2(lifecycleOwner, 1, observer)
            }

            1 -> {
                // Raises the owner flag before host.a runs and passes no child entries.
                // EffectDispatcher case 1 differs here: it passes the entries up to the current
                // one.
                val entry = p1 as M2.d_2
                (owner as Ref.BooleanRef).element = true
                (host as P2.f_2).a(state as M2.s_2, extra as Bundle?, entry, emptyList<M2.d_2>())
                Unit
            }

            2 -> {
                val animation = p1 as b0.j_2
                val animatable = owner as b0.c_2
                b0.d_2.p(animation, animatable.c)
                val anim = animation.e
                // After b0.d_2.p steps the animation through animatable.c, b0.c_2.a yields a value
                // that is compared against the animation's current value.
                val clamped = b0.c_2.a(animatable, anim.value)
                val block = state as ((Any?) -> Any?)?
                if (clamped != anim.value) {
                    // The new value is written to animatable.c.b and host.b only when a differs
                    // from the raw value (say 120 becomes 100). In that case animation.a() is also
                    // called and the extra flag is raised, and block runs after the writes, so it
                    // sees 100.
                    animatable.c.b.value = clamped
                    (host as b0.l_2).b.value = clamped
                    block?.invoke(animatable)
                    animation.a()
                    (extra as Ref.BooleanRef).element = true
                } else {
                    // Block still runs when nothing changed, so it is called once per step either
                    // way.
                    block?.invoke(animatable)
                }
                Unit
            }

            3 -> {
                val frameTimeNanos = p1 as Long
                // A non-null State held in the state slot replaces the frame time, but the start
                // time below is always anchored to the real frameTimeNanos.
                val override = (state as MutableState<*>).value as State<*>?
                val time = if (override != null) (override.value as Number).toLong() else frameTimeNanos
                val dispatcher = owner as callbacks.I_2
                val helpers = dispatcher.a
                val fps = host as Ref.FloatRef
                val scope = extra as CoroutineScope
                // Timing restarts on the first frame, while c still holds Long.MIN_VALUE, and
                // whenever the scale read from the coroutine context differs from the one stored
                // in host. Every helper is then flagged so it re-anchors its own start.
                if (dispatcher.c == Long.MIN_VALUE || fps.element != b0.d_2.k(scope.coroutineContext)) {
                    dispatcher.c = frameTimeNanos
                    val content = helpers.a
                    val size = helpers.c
                    for (index in 0 until size) {
                        (content[index] as callbacks.F_2).f = true
                    }
                    fps.element = b0.d_2.k(scope.coroutineContext)
                }
                val durationScale = fps.element
                // With a zero scale no play time is computed: each helper jumps to helper.d.c's
                // value and is flagged for restart, and dispatcher.d keeps its previous value.
                if (durationScale == 0.0f) {
                    val content = helpers.a
                    val size = helpers.c
                    for (index in 0 until size) {
                        val helper = content[index] as callbacks.F_2
                        helper.c.value = helper.d.c
                        helper.f = true
                    }
                } else {
                    // Divides elapsed time by the scale and truncates to Long: start
                    // 1_000_000_000, time 1_500_000_000 and scale 2.0 give 250_000_000.
                    val playTimeNanos = ((time - dispatcher.c) / durationScale).toLong()
                    val content = helpers.a
                    val size = helpers.c
                    var allFinished = true
                    for (index in 0 until size) {
                        val helper = content[index] as callbacks.F_2
                        if (!helper.e) {
                            helper.h.b.value = false
                            // A flagged helper takes the current play time as its own start. At
                            // play times 250_000_000 and then 266_000_000 it is therefore
                            // evaluated at 0 and then 16_000_000.
                            if (helper.f) {
                                helper.f = false
                                helper.g = playTimeNanos
                            }
                            val testTime = playTimeNanos - helper.g
                            val value = helper.d.c(testTime)
                            helper.c.value = value
                            helper.e = helper.d.h(testTime)
                        }
                        if (!helper.e) {
                            allFinished = false
                        }
                    }
                    // dispatcher.d stays true while any helper is unfinished. It becomes false
                    // once all are done, or when the list is empty.
                    dispatcher.d.value = !allFinished
                }
                Unit
            }

            // owner.b runs unconditionally. Extra runs only when both the host and state strings
            // are non-blank, so host "a" with state "  " skips it.
            4 -> {
                (owner as b1.l_2).b(8, false, true)
                if (!(host as String).isBlank() &&
                    !(state as String).isBlank()
                ) {
                    (extra as () -> Any?).invoke()
                }
                Unit
            }

            5 -> {
                val animation = p1 as b0.j_2
                val previous = owner as Ref.FloatRef
                val distance = (animation.e.value as Number).toFloat() - previous.element
                val flingDistance = (host as f0.G0_2).a(distance)
                // Previous is updated before the check, so the next frame measures from this value
                // even if the animation is stopped here.
                previous.element = (animation.e.value as Number).toFloat()
                (state as Ref.FloatRef).element = (animation.a.b.invoke(animation.f) as Number).toFloat()
                // A gap over half a unit between the distance and host.a's result calls
                // animation.a(): distance 10 with result 9.2 differs by 0.8 and triggers it.
                if (Math.abs(distance - flingDistance) > .5f) {
                    animation.a()
                }
                Unit
            }

            6 -> {
                val animation = p1 as b0.j_2
                val previous = owner as Ref.FloatRef
                val offset = (animation.e.value as Number).toFloat() - previous.element
                // Only offsets that f0.W_2.a rejects reach host.c. If the remainder after delta is
                // also rejected, animation.a() is called and the case returns before previous
                // moves or extra runs.
                if (!f0.W_2.a(offset)) {
                    val delta = (host as f0.i0_2).c(state as f0.I0_2, offset)
                    if (!f0.W_2.a(offset - delta)) {
                        animation.a()
                        return Unit
                    }
                    previous.element += offset
                }
                // Extra must return a Boolean, as EffectDispatcher's case 3 does. A true result
                // also calls animation.a().
                val value = (extra as EffectDispatcher).invoke(previous.element) as Boolean
                if (value) {
                    animation.a()
                }
                Unit
            }

            7 -> {
                val clock = state as t1.k0_2
                val buffer = extra as app.ui.composables.N_2
                val id = host as l0.q_2
                val blob = K0.U_2(id, clock, buffer)
                val holder = owner as l0.z_2
                holder.c = blob
                H0.W0_2(11, holder)
            }

            8 -> {
                val manager = owner as p0.M_2
                if (manager.b()) {
                    val sessionRef = Ref.ObjectRef<L1.E_2>()
                    // The callback captures sessionRef while it is still empty. Its element is set
                    // only after platformService.h returns, so anything reading it during that
                    // call sees null.
                    val callback = A0.K_2(manager.d, manager.v, sessionRef, 20)
                    val service = host as L1.z_2
                    val platformService = service.a
                    platformService.h(state as L1.y_2, extra as L1.k_2, callback, manager.w)
                    val session = L1.E_2(service, platformService)
                    service.b.set(session)
                    sessionRef.element = session
                    manager.e = session
                }
                // This runs whether or not manager.b() allowed the session to be created.
                p0.t_2()
            }

            9 -> {
                val syncStatus = host as SyncStatus
                val transactionId = extra as String
                // Updates one transaction row, matched by the id bound at parameter 5: it sets the
                // status name and the sync time (or NULL), resets attempts to 0 and clears the
                // last error.
                val statement = (p1 as l3.a_2).X(
                    "\n        UPDATE business_transactions\n        SET syncStatus = ?,\n            syncedAt = ?,\n            syncAttempts = ?,\n            lastSyncError = ?\n        WHERE id = ?\n    ",
                )
                try {
                    val statusName: String? = syncStatus.name
                    if (statusName == null) {
                        statement.bindNull(1)
                    } else {
                        statement.H(1, statusName)
                    }
                    val syncedAt = state as String?
                    if (syncedAt == null) {
                        statement.bindNull(2)
                    } else {
                        statement.H(2, syncedAt)
                    }
                    statement.bindLong(3, 0L)
                    statement.bindNull(4)
                    statement.H(5, transactionId)
                    statement.T()
                } finally {
                    // The statement is closed even if binding or T() throws.
                    statement.close()
                }
                Unit
            }

            else -> {
                // Each slot is bound twice in a row: owner to 1 and 2, host to 3 and 4, state to 5
                // and 6, and extra to 7 and 8. A null slot binds NULL, and no execute call is made
                // here.
                val connection = p1 as l3.c_2
                (owner as String?).let { if (it == null) connection.bindNull(1) else connection.H(1, it) }
                (owner as String?).let { if (it == null) connection.bindNull(2) else connection.H(2, it) }
                (host as String?).let { if (it == null) connection.bindNull(3) else connection.H(3, it) }
                (host as String?).let { if (it == null) connection.bindNull(4) else connection.H(4, it) }
                (state as Long?).let { if (it == null) connection.bindNull(5) else connection.bindLong(5, it) }
                (state as Long?).let { if (it == null) connection.bindNull(6) else connection.bindLong(6, it) }
                (extra as Long?).let { if (it == null) connection.bindNull(7) else connection.bindLong(7, it) }
                (extra as Long?).let { if (it == null) connection.bindNull(8) else connection.bindLong(8, it) }
                Unit
            }
        }
    }
}
