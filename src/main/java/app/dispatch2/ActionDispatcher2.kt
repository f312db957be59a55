package app.dispatch2

import F2.S_2
import Ha.a_2
import M4.k7_2
import N4.s3_2
import Qa.p_2
import Ta.C_2
import W0.q_2
import Z2.D_2
import android.os.RemoteException
import android.util.Log
import android.util.Patterns
import app.analytics.UiEventType
import app.charge.ChargeViewModel
import app.charge.ClearAndNotifyCompletion
import app.charge.DefaultScreen
import app.charge.ReleaseSheetSubscription
import app.errors.ErrorSite
import app.flags.FlagHolder
import app.payment2.PaymentViewModel
import app.registration3.ErrorState
import app.registration3.LoadStateLambda
import app.registration3.ObserveRegistrationLambda
import app.registration3.ReadyState
import app.registration3.RegisterWristbandLambda
import app.registration3.RegistrationUiState
import app.registration3.RegistrationViewModel
import app.registration3.ResetStateLambda
import app.registration3.WaitingForCardState
import app.sync.SyncViewModel
import app.venue.VenueSetupLoadCoroutine
import app.venue.VenueSetupViewModel
import app.wallet.model.CardHolder
import b.y_2
import b1.e_2
import b1.g_2
import b1.u_2
import b1.v_2
import biometric.login.LoginCoroutine
import biometric.login.LoginUiState
import biometric.login.LoginViewModel
import d0.U_2
import java.util.UUID
import kotlin.jvm.internal.j_2
import app.camera.h_2
import p5.c_2
import qrpayment.FailedStatus
import qrpayment.InvalidChecksumReason
import ra.A_2
import v1.H_2
import v1.f_2
import v1.x0_2
import wristband.repair.PairingStep
import wristband.repair.RepairAuthoriser
import wristband.repair.WristbandRepairUiState
import wristband.repair.WristbandRepairViewModel

/**
 * One invoke serves many bound references: kind picks the branch and receiver is cast to that
 * branch's type, so a kind paired with the wrong receiver throws ClassCastException.
 */
class ActionDispatcher2(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : j_2(
    arity, flags, owner, boundReceiver,
    name,
    signature
), a_2 {

    /**
     * Every branch returns A_2.a except kind 11, which returns the value of v_2.R0.
     */
    override fun invoke(): Any? {
        val result = A_2.a
        // kind selects which bound member this reference invokes
        when (this@ActionDispatcher2.kind) {
            0 -> {
                val mutableState = (receiver as SyncViewModel).mutableState
                // Only a FailedStatus is reset to Idle; any other status is left as is.
                if (mutableState.value is FailedStatus) {
                    mutableState.value = InvalidChecksumReason.INSTANCE
                }
            }
            1 -> (receiver as FlagHolder).flag.setValue(true)
            2 -> (receiver as FlagHolder).flag.setValue(false)
            3 -> (receiver as FlagHolder).flag.setValue(false)
            4 -> {
                val mutableUiState = (receiver as LoginViewModel).mutableUiState
                // Each do/while recomputes the new state from the latest value and repeats while j
                // fails, so a concurrent update is never overwritten by a stale copy.
                do {
                    val current = mutableUiState.value
                    val s = current as LoginUiState
                } while (!mutableUiState.j(
                        current,
                        s.copy(
                            isPasswordVisible = !s.isPasswordVisible
                        )
                    )
                )
            }
            5 -> {
                val viewModel = receiver as LoginViewModel
                val mutableUiState = viewModel.mutableUiState
                val state = mutableUiState.value as LoginUiState
                val email = state.email
                // A blank email reports its own error and skips the format check; email and
                // password are validated from one snapshot.
                val emailError: Int? = if (p_2.D(state.email))
                    2131755039
                else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches())
                    2131755044
                else
                    null
                val password = state.password
                val passwordError: Int? = if (p_2.D(password))
                    2131755040
                else
                    null
                do {
                    val current = mutableUiState.value
                } while (!mutableUiState.j(
                        current,
                        (current as LoginUiState).copy(
                            emailErrorResource = emailError,
                            passwordErrorResource = passwordError
                        )
                    )
                )
                // Login is launched only when both fields pass; otherwise only the error resources
                // change.
                if (emailError == null && passwordError == null) {
                    C_2.A(
                        S_2.g(viewModel),
                        null,
                        null,
                        LoginCoroutine(viewModel, email, password, true, null),
                        3
                    )
                }
            }
            6 -> {
                val database = receiver as D_2
                C_2.i(database.b, null)
                val client = database.k().i_2
                // compareAndSet lets only the first call tear down the client; later calls skip to
                // closing the connections.
                if (client != null && client.e.compareAndSet(false, true)) {
                    val tracker = client.b
                    val observer = client.i
                    val lock = tracker.e
                    lock.lock()
                    // The observer is removed under the tracker's lock and the lock is released
                    // even if remove throws.
                    val wrapper = try {
                        tracker.d.remove(observer) as Z2.u_2?
                    } finally {
                        lock.unlock()
                    }
                    if (wrapper != null) {
                        if (tracker.c.h.c(wrapper.b)) {
                            s3_2.a(Z2.j_2(tracker, null))
                        }
                    }
                    // The callback is unregistered while the service is still bound; a
                    // RemoteException is only logged so unbindService still runs.
                    try {
                        client.g?.F(client.j, client.f)
                    } catch (e: RemoteException) {
                        Log.w("ROOM", "Cannot unregister multi-instance invalidation callback", e)
                    }
                    client.c.unbindService(client.k)
                }
                // Connections are closed whether or not a client existed.
                val connectionManager = database.f
                connectionManager.f.close()
                connectionManager.g?.close()
            }
            7 -> {
                (receiver as y_2).e()
            }
            8 -> {
                (receiver as y_2).e()
            }
            9 -> {
                val manager = receiver as g_2
                val focusOwner = manager.a
                val activeNode = focusOwner.h
                val pendingTargets = manager.c
                val pendingEvents = manager.d
                // With no active node, every pending event node is set Inactive.
                if (activeNode == null) {
                    val elements = pendingEvents.b
                    val metadata = pendingEvents.a
                    // With fewer than two metadata words there is no group to scan and the loop is
                    // skipped.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // a group holds full slots unless every byte is empty or deleted
                            if (slot.inv() shl 7 and slot and -9187201950435737472L != -9187201950435737472L) {
                                // 8 slots per group except the last, which holds 7: for i below
                                // lastIndex, (i - lastIndex).inv() is non-negative and ushr(31)
                                // gives 0, so 8; at i == lastIndex it is -1, giving 1, so 7.
                                val slotCount = 8 - (i - lastIndex).inv().ushr(31)
                                for (slotIndex in 0 until slotCount) {
                                    // A byte below 128 has its high bit clear and marks a full
                                    // slot; only those slots have an element to update.
                                    if ((slot and 255L) < 128L) {
                                        (elements[(i shl 3) + slotIndex] as e_2).M(u_2.Inactive)
                                    }
                                    // Shifting by 8 brings the next slot's byte into the low bits;
                                    // group i, slot 3 maps to element (i shl 3) + 3, e.g. 19 for i
                                    // = 2.
                                    slot = slot shr 8
                                }
                                // A group with fewer than 8 slots is the last one, so the scan
                                // stops there.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                } else if (activeNode.p) {
                    // P0 is called only when the active node is also a pending target.
                    if (pendingTargets.c(activeNode)) {
                        activeNode.P0()
                    }
                    val focusState = activeNode.O0()
                    if (!activeNode.a.p) {
                        s1.a_2.b("visitAncestors called on an unattached node")
                    }
                    var node: q_2? = activeNode.a
                    var layoutNode: H_2? = f_2.x(activeNode)
                    var boundaryCount = 0
                    while (layoutNode != null) {
                        // A layout node whose mask lacks both 0x1400 bits is skipped without
                        // walking its node chain.
                        if ((layoutNode.I.g as q_2).d and 0x1400 != 0) {
                            while (node != null) {
                                val kindSet = node.c
                                if (kindSet and 0x1400 != 0) {
                                    // Counts nodes carrying the 0x400 bit on the way up; the first
                                    // such node gets the real focus state and any further up get
                                    // ActiveParent.
                                    if (kindSet and 0x400 != 0) {
                                        boundaryCount++
                                    }
                                    if (node is e_2 && pendingEvents.c(node)) {
                                        if (boundaryCount <= 1) {
                                            node.M(focusState)
                                        } else {
                                            node.M(u_2.ActiveParent)
                                        }
                                        // Nodes updated here leave pendingEvents, so the sweep
                                        // below sets Inactive only on pending nodes not on the
                                        // ancestor path.
                                        pendingEvents.l(node)
                                    }
                                }
                                node = node.e
                            }
                        }
                        layoutNode = layoutNode.u()
                        if (layoutNode != null) {
                            val chain = layoutNode.I
                            if (chain != null) {
                                node = chain.f as x0_2
                                continue
                            }
                        }
                        // Clearing node ends the inner walk when the parent has no chain, and the
                        // outer loop then stops.
                        node = null
                    }

                    val elements = pendingEvents.b
                    val metadata = pendingEvents.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            if (slot.inv() shl 7 and slot and -9187201950435737472L != -9187201950435737472L) {
                                val slotCount = 8 - (i - lastIndex).inv().ushr(31)
                                for (slotIndex in 0 until slotCount) {
                                    if ((slot and 255L) < 128L) {
                                        (elements[(i shl 3) + slotIndex] as e_2).M(u_2.Inactive)
                                    }
                                    slot = slot shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                }
                // focusOwner.c() runs when there is no active node or the root state is Inactive.
                if (focusOwner.h == null || focusOwner.c.O0() == u_2.Inactive) {
                    focusOwner.c()
                }
                // Both pending sets are emptied and e reset on every path, so each pending node is
                // handled at most once per call.
                pendingTargets.b()
                pendingEvents.b()
                manager.e = false
            }
            10 -> {
                val viewModel = receiver as VenueSetupViewModel
                C_2.A(
                    S_2.g(viewModel),
                    null,
                    null,
                    VenueSetupLoadCoroutine(viewModel, null),
                    3
                )
            }
            11 -> return v_2.R0((receiver as U_2).y)
            12 -> {
                val viewModel = receiver as RegistrationViewModel
                val uiState = viewModel.uiState
                val state = uiState.value as RegistrationUiState
                Log.d(
                    "RegistrationViewModel",
                    "Starting registration"
                )
                // Old errors are cleared first, so only messages from this attempt remain.
                do {
                    val current = uiState.value
                } while (!uiState.j(
                        current,
                        (current as RegistrationUiState).copy(
                            nameError = null,
                            emailError = null
                        )
                    )
                )
                val context = viewModel.context
                // The name must be non-blank and at least 2 characters; name and email are both
                // checked so both errors can show at once.
                val nameError = if (p_2.D(state.name)) {
                    do {
                        val current = uiState.value
                    } while (!uiState.j(
                            current,
                            (current as RegistrationUiState).copy(
                                nameError = context.getString(2131755560)
                            )
                        )
                    )
                    true
                } else if (state.name.length < 2) {
                    do {
                        val current = uiState.value
                    } while (!uiState.j(
                            current,
                            (current as RegistrationUiState).copy(
                                nameError = context.getString(2131755561)
                            )
                        )
                    )
                    true
                } else {
                    false
                }
                val emailError = if (p_2.D(state.email)) {
                    do {
                        val current = uiState.value
                    } while (!uiState.j(
                            current,
                            (current as RegistrationUiState).copy(
                                emailError = context.getString(2131755554)
                            )
                        )
                    )
                    true
                } else if (!Patterns.EMAIL_ADDRESS.matcher(state.email).matches()) {
                    do {
                        val current = uiState.value
                    } while (!uiState.j(
                            current,
                            (current as RegistrationUiState).copy(
                                emailError = context.getString(2131755553)
                            )
                        )
                    )
                    true
                } else {
                    false
                }
                // Any validation error stops here, before a CardHolder is built or a job started.
                if (nameError || emailError) {
                    return result
                }
                viewModel.pendingCardHolder = CardHolder(
                    globalId = UUID.randomUUID(),
                    email = p_2.b0(state.email).toString(),
                    name = p_2.b0(state.name).toString()
                )
                val phone = p_2.b0(state.phone).toString()
                // An empty phone is stored as null, not "".
                viewModel.pendingPhone = if (phone.length == 0) null else phone
                do {
                    val current = uiState.value
                } while (!uiState.j(
                        current,
                        (current as RegistrationUiState).copy(
                            state = WaitingForCardState,
                            error = null
                        )
                    )
                )
                // The previous job is cancelled before the new one is stored, so at most one
                // registration job is tracked.
                viewModel.registrationJob?.g(null)
                viewModel.registrationJob = C_2.A(
                    S_2.g(viewModel),
                    null,
                    null,
                    LoadStateLambda(viewModel, null),
                    3
                )
            }
            13 -> {
                val viewModel = receiver as RegistrationViewModel
                Log.d(
                    "RegistrationViewModel",
                    "Retrying registration (NFC + API)"
                )
                val cardHolder = viewModel.pendingCardHolder
                val uiState = viewModel.uiState
                // Without pending card holder data a retry cannot proceed: the failure is reported
                // and the state moves to ErrorState with no job launched.
                if (cardHolder == null) {
                    Log.e(
                        "RegistrationViewModel",
                        "No pending card holder data for retry"
                    )
                    val exception = IllegalStateException("retryRegistration called with null pendingCardHolder")
                    val errorSite = ErrorSite.MASTER_SECRET
                    // hand the exception to the error reporter; a failing reporter is ignored
                    try {
                        val reporter = c_2.a()
                        reporter.b("where", "REGISTRATION")
                        val core = reporter.a
                        core.o.a.a(h_2(core, 10, exception))
                    } catch (e: Throwable) {
                    }
                    do {
                        val current = uiState.value
                    } while (!uiState.j(
                            current,
                            (current as RegistrationUiState).copy(
                                state = ErrorState,
                                error = viewModel.context.getString(2131755549)
                            )
                        )
                    )
                    return result
                }
                do {
                    val current = uiState.value
                } while (!uiState.j(
                        current,
                        (current as RegistrationUiState).copy(
                            state = WaitingForCardState,
                            error = null
                        )
                    )
                )
                viewModel.registrationJob?.g(null)
                viewModel.registrationJob = C_2.A(
                    S_2.g(viewModel),
                    null,
                    null,
                    ResetStateLambda(viewModel, null),
                    3
                )
            }
            14 -> {
                val viewModel = receiver as RegistrationViewModel
                Log.d(
                    "RegistrationViewModel",
                    "Retrying API registration only (no NFC)"
                )
                val nfcDeviceId = viewModel.nfcDeviceId
                val cardHolder = viewModel.pendingCardHolder
                // An API-only retry needs both the NFC device id and card holder; if either is
                // missing the state returns to ReadyState with an error.
                if (nfcDeviceId == null || cardHolder == null) {
                    Log.e(
                        "RegistrationViewModel",
                        "No NFC device ID or card holder data for API retry"
                    )
                    val exception = IllegalStateException("retryApiRegistration called with null nfcId or pendingCardHolder")
                    val errorSite = ErrorSite.MASTER_SECRET
                    // hand the exception to the error reporter; a failing reporter is ignored
                    try {
                        val reporter = c_2.a()
                        reporter.b("where", "REGISTRATION")
                        val core = reporter.a
                        core.o.a.a(h_2(core, 10, exception))
                    } catch (e: Throwable) {
                    }
                    do {
                        val uiState = viewModel.uiState
                        val current = uiState.value
                    } while (!uiState.j(
                            current,
                            (current as RegistrationUiState).copy(
                                state = ReadyState,
                                error = viewModel.context.getString(2131755549)
                            )
                        )
                    )
                    return result
                }
                C_2.A(
                    S_2.g(viewModel),
                    null,
                    null,
                    RegisterWristbandLambda(
                        nfcDeviceId = nfcDeviceId,
                        viewModel = viewModel,
                        email = cardHolder.email ?: "",
                        name = cardHolder.name,
                        phone = viewModel.pendingPhone,
                        cryptoSnapshot = viewModel.cryptoSnapshot,
                        null
                    ),
                    3
                )
            }
            15 -> {
                val viewModel = receiver as RegistrationViewModel
                Log.d(
                    "RegistrationViewModel",
                    "Changing email - returning to Idle state"
                )
                do {
                    val uiState = viewModel.uiState
                    val current = uiState.value
                } while (!uiState.j(
                        current,
                        (current as RegistrationUiState).copy(
                            state = ErrorState,
                            error = null
                        )
                    )
                )
            }
            16 -> {
                val viewModel = receiver as RegistrationViewModel
                Log.d(
                    "RegistrationViewModel",
                    "Re-tap wristband requested - returning to WaitingForCard"
                )
                // The job is cancelled and the device id and crypto snapshot are cleared so the
                // next tap starts from nothing.
                viewModel.registrationJob?.g(null)
                viewModel.nfcDeviceId = null
                viewModel.cryptoSnapshot = null
                do {
                    val uiState = viewModel.uiState
                    val current = uiState.value
                } while (!uiState.j(
                        current,
                        (current as RegistrationUiState).copy(
                            state = WaitingForCardState,
                            error = null
                        )
                    )
                )
                viewModel.registrationJob = C_2.A(
                    S_2.g(viewModel),
                    null,
                    null,
                    ObserveRegistrationLambda(viewModel, null),
                    3
                )
            }
            17 -> {
                val viewModel = receiver as RegistrationViewModel
                Log.d(
                    "RegistrationViewModel",
                    "Cancelling registration"
                )
                // The crypto snapshot is dropped along with the job.
                viewModel.registrationJob?.g(null)
                viewModel.cryptoSnapshot = null
                do {
                    val uiState = viewModel.uiState
                    val current = uiState.value
                } while (!uiState.j(
                        current,
                        (current as RegistrationUiState).copy(
                            state = ErrorState,
                            error = null
                        )
                    )
                )
            }
            18 -> {
                val viewModel = receiver as WristbandRepairViewModel
                val uiState = viewModel.uiState
                val state = uiState.value as WristbandRepairUiState
                // Only the EnterPassword step reacts; in any other step this call does nothing.
                if (state.step == PairingStep.EnterPassword) {
                    if (p_2.D(state.password)) {
                        do {
                            val current = uiState.value
                        } while (!uiState.j(
                                current,
                                (current as WristbandRepairUiState).copy(
                                    passwordError = viewModel.context.getString(2131755855)
                                )
                            )
                        )
                    } else {
                        // The step moves to Authorising before the coroutine starts, so a later
                        // call in that step launches nothing.
                        do {
                            val current = uiState.value
                        } while (!uiState.j(
                                current,
                                (current as WristbandRepairUiState).copy(
                                    step = PairingStep.Authorising,
                                    passwordError = null
                                )
                            )
                        )
                        C_2.A(
                            S_2.g(viewModel),
                            null,
                            null,
                            RepairAuthoriser(viewModel, state, null),
                            3
                        )
                    }
                }
            }
            19 -> {
                val viewModel = receiver as WristbandRepairViewModel
                // The repair job is cancelled before the state is replaced with a fresh default.
                viewModel.repairJob?.g(null)
                do {
                    val uiState = viewModel.uiState
                    val current = uiState.value
                } while (!uiState.j(current, WristbandRepairUiState()))
            }
            20 -> {
                (receiver as ChargeViewModel).clearSelection()
            }
            21 -> {
                val viewModel = receiver as ChargeViewModel
                C_2.A(
                    S_2.g(viewModel),
                    null,
                    null,
                    ReleaseSheetSubscription(viewModel, null),
                    3
                )
            }
            22 -> {
                (receiver as ChargeViewModel).clearSelection()
            }
            23 -> {
                val pendingCharge = (receiver as ChargeViewModel).pendingChargeHolder
                // drop the last digit of the entered amount, never below zero
                val amount = k7_2.d(
                    (pendingCharge.amount.value as Number).toInt() / 10,
                    0,
                    Int.MAX_VALUE
                )
                pendingCharge.mutableAmount.l(null, amount)
            }
            24 -> {
                val viewModel = receiver as ChargeViewModel
                viewModel.analyticsTracker.logEvent(UiEventType.CHARGE_AMOUNT_CLEARED)
                viewModel.pendingChargeHolder.clear()
            }
            25 -> {
                (receiver as ChargeViewModel).dialogVisible.l(null, false)
            }
            26 -> {
                (receiver as ChargeViewModel).mutableScreen.l(null, DefaultScreen)
            }
            27 -> {
                val viewModel = receiver as ChargeViewModel
                val analyticsLogger = viewModel.analyticsTracker
                // Both clear events are logged before the clearing coroutine is launched.
                analyticsLogger.logEvent(UiEventType.CHARGE_AMOUNT_CLEARED)
                analyticsLogger.logEvent(UiEventType.CHARGE_CART_CLEARED)
                C_2.A(
                    S_2.g(viewModel),
                    null,
                    null,
                    ClearAndNotifyCompletion(viewModel, null),
                    3
                )
            }
            28 -> {
                (receiver as ChargeViewModel).clearSelection()
            }
            else -> (receiver as PaymentViewModel).reset()
        }
        return result
    }
}
