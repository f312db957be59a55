/*
 * Routes values from many different flows through one FlowCollector, choosing the behaviour by
 * caseId and reading its collaborators from the untyped target and extra fields. Each branch of
 * emit casts target, extra and the incoming value to the types that case expects, then either
 * forwards a transformed value to a downstream collector, updates shared state, or launches a
 * coroutine. The pairing of caseId with target and extra is fixed when the collector is
 * constructed, so the same instance always takes the same branch. onSubscriptionCount is reachable
 * directly or through case 8.
 */
package app.flow

import app.account.Account
import app.card.CardRegistration
import app.card.RegistrationRequest
import app.charge.ChargeUiState
import app.charge.ChargeViewModel
import app.charge.HandleBarcodeTask
import app.charge.IdleChargeState
import app.common.toAppError
import app.data.RemoteRecord
import app.domain.RecordMapper
import app.ui.wallet.ErrorMessages
import app.items.ItemRepository
import app.items.db.ItemEntity
import app.nfc.NfcRegistrationCancelled
import app.nfc.NfcRegistrationError
import app.nfc.NfcRegistrationEvent
import app.nfc.NfcRegistrationSucceeded
import app.nfc.ProcessingNfcCard
import app.nfc.WaitingForNfcCard
import app.registration.ProcessingCard
import app.registration.RegistrationCancelled
import app.registration.RegistrationFailed
import app.registration3.RegistrationViewModel
import app.registration.SubmitRegistrationTask
import app.registration.WaitingForCard
import app.render.RenderState
import app.render.RenderTarget
import app.render.StateRenderer
import app.security.SecretType
import app.session.SessionCoordinator
import app.session.state.ActiveSession
import app.session.state.NoSession
import app.session.state.SwitchingSession
import app.settings.SettingsKeys
import app.settings.SettingsSnapshot
import app.sheet.SetSheetPosition
import app.sheet.SheetPosition

import android.os.Build
import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry

import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.ArrayList

/**
 * Each branch needs target and extra of the types it casts them to; a mismatched pairing fails
 * with ClassCastException on the first emitted value, not at construction.
 */
@Suppress("UNCHECKED_CAST")
class CollectorDispatch(
    @JvmField val target: Any,
    @JvmField val caseId: Int,
    @JvmField val extra: Any?,
) : FlowCollector<Any?> {

    // Sends START once, on the first positive subscriber count.
    suspend fun onSubscriptionCount(count: Int) {
        if (count > 0) {
            // The flag lives in a caller-supplied BooleanRef, so the once-only rule spans every
            // collector sharing that ref; later counts, including zero, emit nothing.
            val started = target as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (extra as FlowCollector<SharingCommand>).emit(SharingCommand.START)
            }
        }
    }

    /**
     * Cases 0 to 15 are matched explicitly; any other caseId falls through to the final branch,
     * which hands value to a StateRenderer with extra as the RenderTarget.
     */
    override suspend fun emit(value: Any?) {
        val t = target; val e = extra
        when (caseId) {
            // An AnimateOffsetTask is launched only when neither offset is unspecified and their y
            // components differ; only y is compared, so two offsets with equal y but different x
            // take the else branch.
            0 -> {
                val targetOffset = (value as c1.b_2).a
                val animatable = t as b0.c_2
                // An unspecified offset is packed as two NaNs; the low 32 bits hold y.
                if (((animatable.d() as c1.b_2).a and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    (targetOffset and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits(((animatable.d() as c1.b_2).a and 0xffffffffL).toInt()) !=
                    Float.fromBits((targetOffset and 0xffffffffL).toInt())
                ) {
                    (e as CoroutineScope).launch(
                        block = AnimateOffsetTask(animatable, targetOffset, null) as suspend CoroutineScope.() -> Unit
                    )
                } else {
                    // Reached when either offset is unspecified or the y values match, passing the
                    // target to animatable.e directly instead of launching a coroutine.
                    animatable.e(c1.b_2(targetOffset))
                }
            }
            1 -> {
                val interaction = value as g0.j_2
                val node = t as G0.a_2
                // For g0.p_2 values, node.z chooses between node.M0 and node.B.a; the state-layer
                // bookkeeping below is skipped entirely.
                if (interaction is g0.p_2) {
                    if (node.z) {
                        node.M0(interaction)
                    } else {
                        node.B.a(interaction)
                    }
                } else {
                    // The state layer is built lazily on the first non-p_2 interaction, passed
                    // once to v1.f_2.m and cached in node.w, so later emissions reuse the same
                    // interactions list.
                    var stateLayer = node.w
                    if (stateLayer == null) {
                        stateLayer = G0.j_2()
                        stateLayer.a = node.r
                        stateLayer.b = node.v
                        stateLayer.c = b0.d_2.a(0.0f)
                        stateLayer.d = ArrayList<g0.j_2>()
                        v1.f_2.m(node)
                        node.w = stateLayer
                    }
                    val interactions = stateLayer.d as ArrayList<g0.j_2>
                    // Each adding type pushes itself; each removing type removes the interaction
                    // it wraps in field a. Any other type returns before the list or stateLayer.e
                    // is touched.
                    when (interaction) {
                        is g0.h_2 -> interactions.add(interaction)
                        is g0.i -> interactions.remove(interaction.a)
                        is g0.d_2 -> interactions.add(interaction)
                        is g0.e_2 -> interactions.remove(interaction.a)
                        is g0.b_2 -> interactions.add(interaction)
                        is g0.c_2 -> interactions.remove(interaction.a)
                        is g0.a_2 -> interactions.remove(interaction.a)
                        else -> return
                    }
                    // The most recently added interaction still present wins. Example: the list
                    // holds an h_2 then a d_2, so the target alpha is 0.1; removing the d_2 leaves
                    // the h_2, giving 0.08.
                    val newInteraction = interactions.lastOrNull()
                    // Only a change in the winning interaction launches a coroutine, so an
                    // emission that leaves the last element unchanged does nothing further.
                    if (stateLayer.e as g0.j_2? != newInteraction) {
                        val scope = e as CoroutineScope
                        if (newInteraction != null) {
                            (stateLayer.b as H0.w0_2).invoke()
                            val targetAlpha = when (newInteraction) {
                                is g0.h_2 -> 0.08f
                                is g0.d_2 -> 0.1f
                                is g0.b_2 -> 0.16f
                                else -> 0.0f
                            }
                            // h_2 and unmatched types keep the default G0.f_2.a spec; d_2 and b_2
                            // both use the 45-duration spec.
                            var spec = G0.f_2.a
                            if (newInteraction !is g0.h_2) {
                                if (newInteraction is g0.d_2) {
                                    spec = callbacks.G0_2(45, 0, b0.z_2.c)
                                } else if (newInteraction is g0.b_2) {
                                    spec = callbacks.G0_2(45, 0, b0.z_2.c)
                                }
                            }
                            scope.launch(
                                block = G0.h_2(stateLayer, targetAlpha, spec, null) as suspend CoroutineScope.() -> Unit
                            )
                        } else {
                            // When the list empties, the exit spec uses 150 only if the previous
                            // winner was a b_2; h_2, d_2 and other types keep the default.
                            val previous = stateLayer.e as g0.j_2?
                            var spec = G0.f_2.a
                            if (previous !is g0.h_2 && previous !is g0.d_2 && previous is g0.b_2) {
                                spec = callbacks.G0_2(150, 0, b0.z_2.c)
                            }
                            scope.launch(
                                block = G0.i(stateLayer, spec, null) as suspend CoroutineScope.() -> Unit
                            )
                        }
                        // Stored after launching so the next emission compares against the new
                        // winner; null records that no interaction is active.
                        stateLayer.e = newInteraction
                    }
                }
            }
            2 -> {
                var interaction = value as g0.j_2
                val node = e as I0.e0_2
                // n_2 values are replaced by a new n_2 built from c1.b_2.d(interaction.a, node.a),
                // and the map node.b keys that replacement by the original so its matching m_2 or
                // o_2 can find it.
                if (interaction is g0.n_2) {
                    val shifted = g0.n_2(c1.b_2.d(interaction.a, node.a))
                    node.b.put(interaction, shifted)
                    interaction = shifted
                } else if (interaction is g0.m_2) {
                    // An m_2 or o_2 whose original has no entry in node.b is forwarded unchanged;
                    // removing the entry means it is rewrapped only once.
                    val press = node.b.remove(interaction.a) as g0.n_2?
                    if (press != null) {
                        interaction = g0.m_2(press)
                    }
                } else if (interaction is g0.o_2) {
                    val press = node.b.remove(interaction.a) as g0.n_2?
                    if (press != null) {
                        interaction = g0.o_2(press)
                    }
                }
                (t as FlowCollector<Any?>).emit(interaction)
            }
            // All work for this case happens in Q2.q0_2.b, which receives the collector's target,
            // extra and the value.
            3 -> Q2.q0_2.b(t as Q2.q0_2, e as Q2.H_2, value as Q2.x_2)
            4 -> {
                val event = value as Q2.O_2
                // Logging runs only when verbose logging is enabled for the "Paging" tag, so
                // collection adds no log output by default.
                if (Build.ID != null && Log.isLoggable("Paging", Log.VERBOSE)) {
                    Log.v("Paging", "Collected $event", null)
                }
                val presenter = t as R2.b_2
                // Suspends until the Q2.E0 block finishes on presenter.a, so the next event is not
                // collected before this one is handled.
                withContext(
                    presenter.a,
                    Q2.E0(event, presenter, e as Q2.y0_2, null) as suspend CoroutineScope.() -> Any?
                )
            }
            5 -> {
                // A null record is forwarded as null rather than mapped, so downstream must accept
                // nullable values.
                val record = value as RemoteRecord?
                val mapped = if (record != null) (e as RecordMapper).map(record.payload) else null
                (t as FlowCollector<Any?>).emit(mapped)
            }
            6 -> {
                val preferences = value as u2.b_2
                // A missing key yields a null string, which is still wrapped and emitted as
                // SettingsSnapshot(null).
                val stored = preferences.c(SettingsKeys.selectedValue) as String?
                (t as FlowCollector<Any?>).emit(SettingsSnapshot(stored))
            }
            7 -> {
                val downstream = t as FlowCollector<Any?>
                // Any failure from downstream, including cancellation, is stored in the shared
                // ObjectRef so the code that owns that ref can inspect it after collection ends.
                try {
                    downstream.emit(value)
                } catch (error: Throwable) {
                    (e as Ref.ObjectRef<Throwable?>).element = error
                    // Rethrowing keeps the failure propagating; recording it does not swallow it.
                    throw error
                }
            }
            // The value must be a Number; it is narrowed to Int before the subscriber-count check.
            8 -> onSubscriptionCount((value as Number).toInt())
            9 -> {
                val changedTables = value as Set<String>
                val tableNames = e as Array<String>
                // Matching ignores case and emits names as spelled in tableNames. Example:
                // tableNames ["Items", "Users"] and changed {"items"} emit {"Items"}.
                val matched = buildSet {
                    for (name in tableNames) {
                        for (changed in changedTables) {
                            if (name.equals(changed, ignoreCase = true)) {
                                add(name)
                            }
                        }
                    }
                }
                // An update touching none of the watched tables emits nothing.
                if (matched.isNotEmpty()) {
                    (t as FlowCollector<Any?>).emit(matched)
                }
            }
            10 -> {
                val accountId = (value as Account?)?.id
                val lastId = e as Ref.ObjectRef<String?>
                val coordinator = t as SessionCoordinator
                // Losing the account clears lastId, so a later login is not treated as a switch.
                if (accountId == null) {
                    val current = coordinator.sessionState.value
                    if (current is ActiveSession || current is SwitchingSession) {
                        coordinator.sessionState.value = NoSession
                    }
                    lastId.element = null
                } else {
                    val previous = lastId.element
                    // Example: lastId "a" and new id "b" set SwitchingSession and then the active
                    // session for "b"; receiving "b" again only re-sets the active session.
                    if (previous != null && previous != accountId) {
                        coordinator.sessionState.value = SwitchingSession
                    }
                    coordinator.sessionState.value = coordinator.activeSessionFor(accountId)
                    lastId.element = accountId
                }
            }
            11 -> {
                val event = value as NfcRegistrationEvent
                val viewModel = t as RegistrationViewModel
                // Waiting, processing and cancelled events set the matching step and clear any
                // earlier error message.
                when (event) {
                    is WaitingForNfcCard -> {
                        Log.d("RegistrationViewModel", "Waiting for NFC card")
                        viewModel.mutableUiState.update { it.copy(step = WaitingForCard, errorMessage = null) }
                    }
                    is ProcessingNfcCard -> {
                        Log.d("RegistrationViewModel", "Processing NFC card")
                        viewModel.mutableUiState.update { it.copy(step = ProcessingCard, errorMessage = null) }
                    }
                    is NfcRegistrationSucceeded -> {
                        val registration: CardRegistration = event.registration
                        Log.d("RegistrationViewModel", "Registration successful. Card UID: " + registration.uid)
                        viewModel.cardUid = registration.uid
                        val cardUid = registration.uid
                        viewModel.cardType = registration.cardType
                        val cardType = registration.cardType
                        val request = e as RegistrationRequest
                        // A missing nickname is submitted as an empty string; the card UID and
                        // type are also stored on the view model before submission starts.
                        val nickname = request.nickname ?: ""
                        val deviceId = viewModel.deviceId
                        val scope = viewModel.viewModelScope
                        val ownerId = request.ownerId
                        scope.launch(
                            block = SubmitRegistrationTask(cardUid, viewModel, nickname, ownerId, deviceId, cardType, null)
                                as suspend CoroutineScope.() -> Unit
                        )
                    }
                    is NfcRegistrationError -> {
                        val message = ErrorMessages.describe(event.error, viewModel.context)
                        val errorClass = toAppError(event.error).errorClassName()
                        Log.e("RegistrationViewModel", "Registration error: errorClass=" + errorClass)
                        val exception = IllegalStateException("Registration NFC error: errorClass=" + errorClass)
                        val secretType = SecretType.MASTER_SECRET
                        // Failures inside Crashlytics are caught and ignored, so the UI state
                        // below is still set to RegistrationFailed.
                        try {
                            val crashlytics = FirebaseCrashlytics.getInstance()
                            crashlytics.setCustomKey("where", "REGISTRATION")
                            crashlytics.recordException(exception)
                        } catch (ignored: Throwable) {
                        }
                        viewModel.mutableUiState.update { it.copy(step = RegistrationFailed, errorMessage = message) }
                    }
                    is NfcRegistrationCancelled -> {
                        Log.d("RegistrationViewModel", "Registration cancelled")
                        viewModel.mutableUiState.update { it.copy(step = RegistrationCancelled, errorMessage = null) }
                    }
                }
            }
            12 -> {
                val state = value as ChargeUiState
                val lastState = t as Ref.ObjectRef<ChargeUiState>
                // Only a change of state class moves the sheet; emissions of the same class with
                // different fields leave it alone.
                if (state.javaClass != lastState.element.javaClass) {
                    val controller = (e as ChargeViewModel).sheetController
                    // IdleChargeState hides the sheet; every other state class expands it.
                    val position = if (state == IdleChargeState) SheetPosition.HIDDEN else SheetPosition.EXPANDED
                    controller.dispatch(SetSheetPosition(position))
                    lastState.element = state
                }
            }
            13 -> {
                val barcode = value as String
                Log.d("ChargeScreen", "Received barcode: $barcode")
                val viewModel = t as ChargeViewModel
                // Barcode handling runs in the view model's scope, and the "scanned_barcode" entry
                // is then removed from the back-stack entry's saved state so that stored value is
                // not handled again.
                viewModel.viewModelScope.launch(
                    block = HandleBarcodeTask(viewModel, barcode, null) as suspend CoroutineScope.() -> Unit
                )
                (e as NavBackStackEntry).savedStateHandle.remove<String>("scanned_barcode")
            }
            14 -> {
                val input = value as Triple<String, Boolean, String?>
                val text = input.first
                val inProgress = input.second
                val error = input.third
                (e as MutableState<String>).value = text
                // The text is always written to the state, but the callback runs only once no
                // operation is in progress and no error is present.
                if (!inProgress && error == null) {
                    (t as (String) -> Unit).invoke(text)
                }
            }
            15 -> {
                // Each entity is converted through the repository's mapper, keeping list order,
                // and an empty list is emitted as an empty list.
                val entities = value as List<ItemEntity>
                val repository = e as ItemRepository
                (t as FlowCollector<Any?>).emit(entities.map { repository.mapper.toModel(it) })
            }
            else -> (t as StateRenderer).render(e as RenderTarget, value as RenderState)
        }
    }
}
