/*
 * Runs one parameterless action on a bound receiver, picked by the integer kind fixed at
 * construction, so one class can serve as many separate no-argument callbacks. Each branch casts
 * the receiver to the view model it expects, then changes that model's state flows, fields or
 * jobs. Most state writes use a read, copy and compareAndSet loop, so a write that lands between
 * the read and the set makes the loop retry instead of being lost. The registration branches work
 * together through the view model: kind 12 sets pendingCardHolder and pendingPhone, kinds 13 and
 * 14 read them, and kinds 16 and 17 clear nfcDeviceId or cryptoSnapshot. Each launch is stored in
 * registrationJob and checked or cancelled before the next one starts.
 */
package app.dispatch2

import F2.S_2
import Ha.a_2
import M4.k7_2
import Qa.p_2
import Ta.C_2
import android.os.RemoteException
import android.util.Log
import android.util.Patterns
import androidx.lifecycle.viewModelScope
import app.analytics.UiEventType
import app.charge.ChargeViewModel
import app.charge.DefaultSelection
import app.charge.clearAndNotifyCompletion
import app.charge.releaseSheetSubscription
import app.errors.ErrorSite
import app.flags.FlagHolder
import app.payment2.PaymentViewModel
import app.registration3.loadState
import app.registration3.observeRegistration
import app.registration3.registerWristband
import app.registration3.resetState
import app.registration3.IdleState as ErrorState
import app.registration3.RegistrationFailedState as ReadyState
import app.registration3.RegistrationUiState
import app.registration3.RegistrationViewModel
import app.registration3.WaitingForCardState
import app.sync.SyncViewModel
import app.venue.VenueSetupViewModel
import app.wallet.model.CardHolder
import b.y_2
import biometric.login.LoginCoroutine
import biometric.login.LoginUiState
import biometric.login.LoginViewModel
import java.util.UUID
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.j_2
import p.h_2
import p5.c_2
import qrpayment.FailedStatus
import qrpayment.InvalidChecksumReason
import ra.A_2
import wristband.repair.PairingStep
import wristband.repair.RepairAuthoriser
import wristband.repair.WristbandRepairUiState
import wristband.repair.WristbandRepairViewModel

/**
 * Keeps kind as a property and passes the other parameters to j_2. Flags comes after signature in
 * the constructor but is passed to j_2 second, right after arity.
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
     * If the receiver has the wrong type for the kind, the cast fails with ClassCastException
     * before any state changes.
     */
    override fun invoke(): Any? {
        // Read once on entry and returned from every exit, including the early returns in kinds
        // 12, 13 and 14.
        val result = A_2.a
        // kind selects which bound member this reference invokes
        when (this@ActionDispatcher2.kind) {
            0 -> {
                val mutableState = (receiver as SyncViewModel).mutableState
                // Only a FailedStatus is replaced. Any other current value is left as it is, so
                // calling this when nothing has failed does nothing.
                if (mutableState.value is FailedStatus) {
                    mutableState.value = InvalidChecksumReason.INSTANCE
                }
            }
            1 -> (receiver as FlagHolder).flag.setValue(true)
            2 -> (receiver as FlagHolder).flag.setValue(false)
            // Kinds 2 and 3 both clear the flag, so callbacks wired to either one have the same
            // effect.
            3 -> (receiver as FlagHolder).flag.setValue(false)
            4 -> {
                val mutableUiState = (receiver as LoginViewModel).mutableUiState
                // The cast and the toggle are redone on each pass, so if another write lands
                // first, the flip applies to that newer state instead of undoing it.
                do {
                    val current = mutableUiState.value
                    val s = current as LoginUiState
                } while (!mutableUiState.compareAndSet(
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
                // Both checks below run on this one snapshot. The copy loop, however, writes the
                // errors onto whatever state is current when it succeeds.
                val state = mutableUiState.value as LoginUiState
                val email = state.email
                // The first test that matches picks the email error. Input for which p_2.D holds
                // gets 2131755039 and the pattern is not tried. Otherwise an address that fails
                // the pattern gets 2131755044.
                val emailError: Int? = if (p_2.D(state.email))
                    2131755039
                else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches())
                    2131755044
                else
                    null
                val password = state.password
                // The password check runs even when the email check failed, so one call can set
                // both errors.
                val passwordError: Int? = if (p_2.D(password))
                    2131755040
                else
                    null
                // Both error fields are overwritten on every call, so writing null here clears a
                // message left from an earlier attempt.
                do {
                    val current = mutableUiState.value
                } while (!mutableUiState.compareAndSet(
                        current,
                        (current as LoginUiState).copy(
                            emailErrorResource = emailError,
                            passwordErrorResource = passwordError
                        )
                    )
                )
                // Login starts only when neither error was set. LoginCoroutine gets the checked
                // email and password plus true, and is passed to C_2.A together with
                // S_2.g(viewModel).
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
            // Kinds 6, 9 and 11 were bodies of the libraries' own bound references that the build
            // merged into this class (Room's database close, Compose's focus invalidation and a
            // focus lookup); the build takes those libraries as they are, and they run their own.
            7 -> {
                (receiver as y_2).e()
            }
            8 -> {
                (receiver as y_2).e()
            }
            10 -> {
                val viewModel = receiver as VenueSetupViewModel
                viewModel.retry()
            }
            12 -> {
                val viewModel = receiver as RegistrationViewModel
                val uiState = viewModel.uiState
                // This snapshot is what gets validated below. The error-clearing loop that follows
                // does not refresh it.
                val state = uiState.value as RegistrationUiState
                Log.d(
                    "RegistrationViewModel",
                    "Starting registration"
                )
                // The checks below only ever set errors, so clearing both first removes the old
                // message from a field that is now valid.
                do {
                    val current = uiState.value
                } while (!uiState.compareAndSet(
                        current,
                        (current as RegistrationUiState).copy(
                            nameError = null,
                            emailError = null
                        )
                    )
                )
                val context = viewModel.context
                // The name is checked with p_2.D first, then by length on state.name as read. A
                // one-character name such as "A" has length 1, which is less than 2, so it gets
                // 2131755561.
                val nameError = if (p_2.D(state.name)) {
                    do {
                        val current = uiState.value
                    } while (!uiState.compareAndSet(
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
                    } while (!uiState.compareAndSet(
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
                // The email block runs even when the name failed, so one call can show both
                // errors.
                val emailError = if (p_2.D(state.email)) {
                    do {
                        val current = uiState.value
                    } while (!uiState.compareAndSet(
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
                    } while (!uiState.compareAndSet(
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
                // Any error stops here, leaving registrationJob, pendingCardHolder and
                // pendingPhone as they were.
                if (nameError || emailError) {
                    return result
                }
                // A new UUID is made on each successful submit, so submitting again gives the
                // holder a new id. Kinds 13 and 14 reuse the holder stored here.
                viewModel.pendingCardHolder = CardHolder(
                    id = UUID.randomUUID(),
                    email = p_2.b0(state.email).toString(),
                    name = p_2.b0(state.name).toString()
                )
                val phone = p_2.b0(state.phone).toString()
                // A phone with no characters is stored as null, not as a zero-length string.
                viewModel.pendingPhone = if (phone.length == 0) null else phone
                // The state becomes WaitingForCardState and the error is cleared before the
                // coroutine is launched.
                do {
                    val current = uiState.value
                } while (!uiState.compareAndSet(
                        current,
                        (current as RegistrationUiState).copy(
                            state = WaitingForCardState,
                            error = null
                        )
                    )
                )
                // Cancelling the earlier job first means an older registration coroutine is not
                // left running beside the new one, whose job replaces the reference.
                viewModel.registrationJob?.cancel(null)
                // loadState runs in viewModelScope, and invoke returns as soon as it is launched.
                viewModel.registrationJob = viewModel.viewModelScope.launch { loadState(viewModel) }
            }
            13 -> {
                val viewModel = receiver as RegistrationViewModel
                Log.d(
                    "RegistrationViewModel",
                    "Retrying registration (NFC + API)"
                )
                val cardHolder = viewModel.pendingCardHolder
                val uiState = viewModel.uiState
                // Without a pending holder there is nothing to retry. The exception is reported,
                // and the screen goes to ErrorState with message 2131755549 instead of launching
                // anything.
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
                    } while (!uiState.compareAndSet(
                            current,
                            (current as RegistrationUiState).copy(
                                state = ErrorState,
                                error = viewModel.context.getString(2131755549)
                            )
                        )
                    )
                    return result
                }
                // Mirrors kind 12: the state goes back to waiting for the card, and the error is
                // cleared before the job starts.
                do {
                    val current = uiState.value
                } while (!uiState.compareAndSet(
                        current,
                        (current as RegistrationUiState).copy(
                            state = WaitingForCardState,
                            error = null
                        )
                    )
                )
                viewModel.registrationJob?.cancel(null)
                // This retry path launches resetState, where kind 12 launches loadState.
                viewModel.registrationJob = viewModel.viewModelScope.launch { resetState(viewModel) }
            }
            14 -> {
                val viewModel = receiver as RegistrationViewModel
                Log.d(
                    "RegistrationViewModel",
                    "Retrying API registration only (no NFC)"
                )
                val nfcDeviceId = viewModel.nfcDeviceId
                val cardHolder = viewModel.pendingCardHolder
                // Both the band id and the holder are needed. If either is missing, the exception
                // is reported and message 2131755549 is shown, but here the state becomes
                // ReadyState rather than the ErrorState that kind 13 uses.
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
                    } while (!uiState.compareAndSet(
                            current,
                            (current as RegistrationUiState).copy(
                                state = ReadyState,
                                error = viewModel.context.getString(2131755549)
                            )
                        )
                    )
                    return result
                }
                // The band holds the new wallet already: the retried registration and its record run
                // to the end even when the screen is left meanwhile, and a second tap starts no other.
                if (viewModel.registrationJob?.isActive == true) return result
                // Storing the job here is what lets the isActive check above see this run on a
                // later tap.
                viewModel.registrationJob = viewModel.viewModelScope.launch {
                    withContext(NonCancellable) {
                        // nfcDeviceId and cardHolder are the locals checked above. pendingPhone
                        // and cryptoSnapshot are read from the view model only when the coroutine
                        // runs.
                        registerWristband(
                            cardUid = nfcDeviceId,
                            viewModel = viewModel,
                            email = cardHolder.email ?: "",
                            name = cardHolder.name,
                            phone = viewModel.pendingPhone,
                            repository = viewModel.cryptoSnapshot,
                        )
                    }
                }
            }
            15 -> {
                val viewModel = receiver as RegistrationViewModel
                Log.d(
                    "RegistrationViewModel",
                    "Changing email - returning to Idle state"
                )
                // Only state and error change. pendingCardHolder and registrationJob are kept, so
                // the stored holder is still there after going back to ErrorState.
                do {
                    val uiState = viewModel.uiState
                    val current = uiState.value
                } while (!uiState.compareAndSet(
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
                // Clearing nfcDeviceId makes a later kind-14 retry fail its null check until the
                // id is set again. pendingCardHolder is kept.
                viewModel.registrationJob?.cancel(null)
                viewModel.nfcDeviceId = null
                viewModel.cryptoSnapshot = null
                do {
                    val uiState = viewModel.uiState
                    val current = uiState.value
                } while (!uiState.compareAndSet(
                        current,
                        (current as RegistrationUiState).copy(
                            state = WaitingForCardState,
                            error = null
                        )
                    )
                )
                // observeRegistration starts only after the state shows WaitingForCardState, and
                // it becomes the new registrationJob.
                viewModel.registrationJob = viewModel.viewModelScope.launch { observeRegistration(viewModel) }
            }
            17 -> {
                val viewModel = receiver as RegistrationViewModel
                Log.d(
                    "RegistrationViewModel",
                    "Cancelling registration"
                )
                // Unlike kind 16, this leaves nfcDeviceId and pendingCardHolder in place and
                // clears only cryptoSnapshot.
                viewModel.registrationJob?.cancel(null)
                viewModel.cryptoSnapshot = null
                do {
                    val uiState = viewModel.uiState
                    val current = uiState.value
                } while (!uiState.compareAndSet(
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
                val uiState = viewModel._uiState
                val state = uiState.value as WristbandRepairUiState
                // Any other step ignores the call, so a second tap during Authorising does
                // nothing.
                if (state.step == PairingStep.EnterPassword) {
                    // When p_2.D holds for the password, only passwordError is set and the step
                    // stays at EnterPassword.
                    if (p_2.D(state.password)) {
                        do {
                            val current = uiState.value
                        } while (!uiState.compareAndSet(
                                current,
                                (current as WristbandRepairUiState).copy(
                                    passwordError = viewModel.context.getString(2131755855)
                                )
                            )
                        )
                    } else {
                        // The step moves to Authorising before the coroutine starts, so the step
                        // check above blocks a second launch.
                        do {
                            val current = uiState.value
                        } while (!uiState.compareAndSet(
                                current,
                                (current as WristbandRepairUiState).copy(
                                    step = PairingStep.Authorising,
                                    passwordError = null
                                )
                            )
                        )
                        // RepairAuthoriser gets the snapshot read on entry, not the copy just
                        // written, so the state it receives still has step EnterPassword and the
                        // password as entered.
                        viewModel.viewModelScope.launch { RepairAuthoriser(viewModel, state)() }
                    }
                }
            }
            19 -> {
                val viewModel = receiver as WristbandRepairViewModel
                // repairJob is cancelled first, then the state is replaced with a default
                // WristbandRepairUiState, which drops every field, including step and
                // passwordError.
                viewModel.repairJob?.cancel(null)
                do {
                    val uiState = viewModel._uiState
                    val current = uiState.value
                } while (!uiState.compareAndSet(current, WristbandRepairUiState()))
            }
            20 -> {
                (receiver as ChargeViewModel).clearSelection()
            }
            21 -> {
                val viewModel = receiver as ChargeViewModel
                viewModel.viewModelScope.launch { viewModel.releaseSheetSubscription() }
            }
            22 -> {
                (receiver as ChargeViewModel).clearSelection()
            }
            23 -> {
                // The value is read from amount but written through mutableAmount. Integer
                // division truncates, so 1234 becomes 123 and 7 becomes 0. The quotient then
                // passes through k7_2.d with 0 and Int.MAX_VALUE before it is stored.
                val pendingCharge = (receiver as ChargeViewModel).pendingChargeHolder
                // drop the last digit of the entered amount, never below zero
                val amount = k7_2.d(
                    (pendingCharge.amount.value as Number).toInt() / 10,
                    0,
                    Int.MAX_VALUE
                )
                pendingCharge.mutableAmount.value = amount
            }
            24 -> {
                val viewModel = receiver as ChargeViewModel
                // The event is logged before clear runs. Kind 27 logs the same event plus
                // CHARGE_CART_CLEARED.
                viewModel.analyticsTracker.logEvent(UiEventType.CHARGE_AMOUNT_CLEARED)
                viewModel.pendingChargeHolder.clear()
            }
            25 -> {
                (receiver as ChargeViewModel)._showCartError.value = false
            }
            // This sets the selection straight to DefaultSelection, while kinds 20, 22 and 28 go
            // through clearSelection.
            26 -> {
                (receiver as ChargeViewModel)._selection.value = DefaultSelection
            }
            27 -> {
                val viewModel = receiver as ChargeViewModel
                val analyticsLogger = viewModel.analyticsTracker
                analyticsLogger.logEvent(UiEventType.CHARGE_AMOUNT_CLEARED)
                analyticsLogger.logEvent(UiEventType.CHARGE_CART_CLEARED)
                // Both events are logged on the calling thread before the coroutine runs.
                // clearAndNotifyCompletion only starts later, inside viewModelScope.
                viewModel.viewModelScope.launch { viewModel.clearAndNotifyCompletion() }
            }
            28 -> {
                (receiver as ChargeViewModel).clearSelection()
            }
            else -> (receiver as PaymentViewModel).reset()
        }
        // Every kind without its own branch, including any value outside 0 to 28, runs
        // PaymentViewModel.reset in the else branch above before reaching this return.
        return result
    }
}
