/*
 * Turns one function-reference object into many zero-argument callbacks: actionIndex picks which
 * body invoke runs against the stored receiver, cast to the type that branch needs. The branches
 * cover the IphonePrompt setup flow, venue and order screen state changes and background launches,
 * top-up error clearing and retries, thread checks, content capture lookup for a View, and
 * resuming or stopping a ReaderController. State is written in two ways: compareAndSet loops that
 * retry until no other writer got in between, and updateState calls that write a copy of the value
 * just read. Work that outlasts the call is started with Launcher.launch in the receiver's scope.
 */
package app.payment

import android.os.Build
import android.os.Looper
import android.util.Log
import android.view.View
import app.capture.CaptureSessions
import app.compat.ViewCaptureCompat
import app.contentcapture.CaptureSessionWrapper
import app.core.NoResult
import app.coroutines.Launcher
import app.flow.StateCell
import app.function.Lambda0
import app.lifecycle.Scopes
import app.payment.prompt.IphonePrompt
import app.payment2.PaymentUiState
import app.payment2.PaymentViewModel
import app.reader.ReaderController
import app.reader.ReaderProcessBlock
import app.reader.events.ReaderEvent
import app.reader.state.ReaderIdle
import app.result.Failure
import app.text.TextMatch
import app.threads.ThreadChecks
import app.topup.TopUpStep
import app.topup.viewmodel.TopUpUiState
import app.topup.TopUpViewModel
import app.ui.state.ValueSource
import app.venue.LoadRequestBlock
import app.venue.OrderConfirmBlock
import app.venue.OrderReloadBlock
import app.venue.OrderUiState
import app.venue.OrderViewModel
import app.venue.RequestLoading
import app.venue.SendOrderBlock
import app.venue.SubmitVenueBlock
import app.venue.VenueError
import app.venue.VenueUiState
import app.venue.VenueViewModel

/**
 * Bound function reference whose body is selected by [actionIndex].
 */
class ScreenActionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val actionIndex: Int,
) : kotlin.jvm.internal.j_2(arity, flags, owner, receiver, name, signature), Lambda0 {

    /**
     * A receiver of the wrong type for the chosen index makes that branch's cast throw
     * ClassCastException. Branches 20 to 24 return a value of their own; every other branch
     * returns NoResult.INSTANCE.
     */
    override fun invoke(): Any? {
        when (actionIndex) {
            0 -> {
                val receiver = this.receiver as PaymentViewModel
                val states = receiver.state
                // Acts only when the current prompt is IphonePrompt.INSTANCE; otherwise the call
                // does nothing. If the view model is not ready, payAfterSetup is set to true
                // before startSetup runs. If it is ready, the state is updated at once.
                if ((states.getValue() as PaymentUiState).prompt == IphonePrompt.INSTANCE) {
                    if (!receiver.isReady()) {
                        receiver.payAfterSetup = true
                        receiver.startSetup()
                    } else {
                        // compareAndSet fails if another writer replaced the value after getValue.
                        // The loop then rereads and builds a fresh copy, until the write lands on
                        // the value it was derived from.
                        while (true) {
                            val value = states.getValue()
                            if (states.compareAndSet(
                                    value,
                                    PaymentUiState.copyOf(value as PaymentUiState, null, null, null, null, null, null, null, true, 127),
                                )
                            ) break
                        }
                    }
                }
                return NoResult.INSTANCE
            }

            1 -> {
                val receiver = this.receiver as PaymentViewModel
                // Clears payAfterSetup, then writes false into the same copyOf argument that case
                // 0 sets to true.
                receiver.payAfterSetup = false
                while (true) {
                    val states = receiver.state
                    val value = states.getValue()
                    if (states.compareAndSet(
                            value,
                            PaymentUiState.copyOf(value as PaymentUiState, null, null, null, null, null, null, null, false, 127),
                        )
                    ) break
                }
                return NoResult.INSTANCE
            }

            2 -> {
                (this.receiver as PaymentViewModel).startSetup()
                return NoResult.INSTANCE
            }

            3 -> {
                val receiver = this.receiver as VenueViewModel
                // Runs only when canInteract() is true. The new state is copied from the current
                // mutable value and written once, without the retry loop used for PaymentUiState.
                if (receiver.canInteract()) {
                    val states = receiver.mutableState
                    states.updateState(
                        null,
                        VenueUiState.copyOf(states.getValue() as VenueUiState, null, null, null, true, null, null, false, null, 247),
                    )
                }
                return NoResult.INSTANCE
            }

            4 -> {
                val receiver = this.receiver as VenueViewModel
                // The state is switched to RequestLoading before LoadRequestBlock is launched.
                // Because of this check, a call made while the state is still RequestLoading
                // starts no second load.
                if (receiver.canInteract() &&
                    ((receiver.state.source as StateCell).getValue() as VenueUiState).requestStatus !is RequestLoading
                ) {
                    val states = receiver.mutableState
                    states.updateState(
                        null,
                        VenueUiState.copyOf(
                            states.getValue() as VenueUiState, null, null, null, false, RequestLoading.INSTANCE, null, false, null, 231,
                        ),
                    )
                    Launcher.launch(Scopes.scopeOf(receiver), null, null, LoadRequestBlock(receiver, null), 3)
                }
                return NoResult.INSTANCE
            }

            // Cases 5 and 6 pass the same argument values to copyOf and differ only in the final
            // number.
            5 -> {
                val states = (this.receiver as VenueViewModel).mutableState
                states.updateState(
                    null,
                    VenueUiState.copyOf(states.getValue() as VenueUiState, null, null, null, false, null, null, false, null, 247),
                )
                return NoResult.INSTANCE
            }

            6 -> {
                val states = (this.receiver as VenueViewModel).mutableState
                states.updateState(
                    null,
                    VenueUiState.copyOf(states.getValue() as VenueUiState, null, null, null, false, null, null, false, null, 239),
                )
                return NoResult.INSTANCE
            }

            7 -> {
                val receiver = this.receiver as VenueViewModel
                if (receiver.canInteract()) {
                    val state = receiver.state
                    // Nothing happens while isSubmitting is true. Without a venue id, the state
                    // receives a VenueError wrapping an IllegalStateException and nothing is
                    // launched. With an id, the state is updated first and then SubmitVenueBlock
                    // is launched with that id.
                    if (!((state.source as StateCell).getValue() as VenueUiState).isSubmitting) {
                        val details = ((state.source as StateCell).getValue() as VenueUiState).details
                        // A null details or a null venue also gives a null id, which takes the
                        // error path.
                        val venueId = details?.venue?.id
                        val states = receiver.mutableState
                        if (venueId == null) {
                            states.updateState(
                                null,
                                VenueUiState.copyOf(
                                    states.getValue() as VenueUiState, null, null, null, false, null, null, false,
                                    VenueError(Failure(IllegalStateException("Venue data not loaded"))), 127,
                                ),
                            )
                        } else {
                            states.updateState(
                                null,
                                VenueUiState.copyOf(states.getValue() as VenueUiState, null, null, null, false, null, null, true, null, 191),
                            )
                            Launcher.launch(Scopes.scopeOf(receiver), null, null, SubmitVenueBlock(receiver, venueId, null), 3)
                        }
                    }
                }
                return NoResult.INSTANCE
            }

            8 -> {
                val states = (this.receiver as VenueViewModel).mutableState
                states.updateState(
                    null,
                    VenueUiState.copyOf(states.getValue() as VenueUiState, null, null, null, false, null, null, false, null, 127),
                )
                return NoResult.INSTANCE
            }

            // Order cases 9, 12 and 13 only write a copy of the current OrderUiState, while 10 and
            // 11 only launch a block and change no state here.
            9 -> {
                val states = (this.receiver as OrderViewModel).mutableState
                states.updateState(
                    null,
                    OrderUiState.copyOf(states.getValue() as OrderUiState, null, null, false, false, null, null, false, null, 255),
                )
                return NoResult.INSTANCE
            }

            10 -> {
                val receiver = this.receiver as OrderViewModel
                Launcher.launch(Scopes.scopeOf(receiver), null, null, OrderReloadBlock(receiver, null), 3)
                return NoResult.INSTANCE
            }

            11 -> {
                val receiver = this.receiver as OrderViewModel
                Launcher.launch(Scopes.scopeOf(receiver), null, null, OrderConfirmBlock(receiver, null), 3)
                return NoResult.INSTANCE
            }

            12 -> {
                val states = (this.receiver as OrderViewModel).mutableState
                states.updateState(
                    null,
                    OrderUiState.copyOf(states.getValue() as OrderUiState, null, null, false, false, null, null, false, null, 479),
                )
                return NoResult.INSTANCE
            }

            13 -> {
                val states = (this.receiver as OrderViewModel).mutableState
                states.updateState(
                    null,
                    OrderUiState.copyOf(states.getValue() as OrderUiState, null, null, false, false, null, null, false, null, 495),
                )
                return NoResult.INSTANCE
            }

            14 -> {
                val receiver = this.receiver as OrderViewModel
                val states = receiver.mutableState
                // When isSending is already true the call is ignored. Otherwise the state is
                // updated before SendOrderBlock is launched, so a repeat call made after that
                // update is ignored until isSending is false again.
                if (!(states.getValue() as OrderUiState).isSending) {
                    states.updateState(
                        null,
                        OrderUiState.copyOf(states.getValue() as OrderUiState, null, null, false, false, null, null, true, null, 383),
                    )
                    Launcher.launch(Scopes.scopeOf(receiver), null, null, SendOrderBlock(receiver, null), 3)
                }
                return NoResult.INSTANCE
            }

            15 -> {
                val states = (this.receiver as TopUpViewModel).mutableState
                // With no error the state is left as it is; with one, the loop writes a copy until
                // compareAndSet succeeds.
                if ((states.getValue() as TopUpUiState).error != null) {
                    while (true) {
                        val value = states.getValue()
                        if (states.compareAndSet(
                                value,
                                TopUpUiState.copyOf(value as TopUpUiState, null, null, null, 0, null, null, null, null, 959),
                            )
                        ) break
                    }
                }
                return NoResult.INSTANCE
            }

            16 -> {
                (this.receiver as TopUpViewModel).startTopUp()
                return NoResult.INSTANCE
            }

            17 -> {
                val receiver = this.receiver as TopUpViewModel
                Log.d("TopUpViewModel", "Retrying top-up")
                val states = receiver.mutableState
                // A retry needs a selected token. Without one, the flow goes back to
                // TOKEN_SELECTION with a message asking for a token again. With one, it calls
                // startTopUp, as cases 16 and 19 do.
                if ((states.getValue() as TopUpUiState).selectedToken == null) {
                    while (true) {
                        val value = states.getValue()
                        if (states.compareAndSet(
                                value,
                                TopUpUiState.copyOf(
                                    value as TopUpUiState, TopUpStep.TOKEN_SELECTION, null, null, 0, null, null, null,
                                    "Please select a token again", 894,
                                ),
                            )
                        ) break
                    }
                } else {
                    receiver.startTopUp()
                }
                return NoResult.INSTANCE
            }

            18 -> {
                val states = (this.receiver as TopUpViewModel).mutableState
                // Always goes back to TOKEN_SELECTION, retrying compareAndSet until the write
                // applies.
                while (true) {
                    val value = states.getValue()
                    if (states.compareAndSet(
                            value,
                            TopUpUiState.copyOf(value as TopUpUiState, TopUpStep.TOKEN_SELECTION, null, null, 0, null, null, null, null, 830),
                        )
                    ) break
                }
                return NoResult.INSTANCE
            }

            19 -> {
                (this.receiver as TopUpViewModel).startTopUp()
                return NoResult.INSTANCE
            }

            // Returns whatever the ValueSource computes, with no state change here.
            20 -> return (this.receiver as ValueSource).compute()

            21 -> {
                // The receiver is only cast, not used. The result depends only on the name of the
                // calling thread, so the same object answers differently on different threads.
                this.receiver as ThreadChecks
                val threadName = Thread.currentThread().name
                return TextMatch.startsWith(threadName, "Firebase Background Thread #", false)
            }

            22 -> {
                this.receiver as ThreadChecks
                val threadName = Thread.currentThread().name
                return TextMatch.startsWith(threadName, "Firebase Blocking Thread #", false)
            }

            23 -> {
                this.receiver as ThreadChecks
                // True on any thread other than the main looper's thread.
                return !Looper.getMainLooper().isCurrentThread
            }

            24 -> {
                val view = this.receiver as View
                val sdk = Build.VERSION.SDK_INT
                // prepare runs only from SDK 30, and the session lookup only from SDK 29. Below
                // 29, or when the view has no session, the result is null.
                if (sdk >= 30) {
                    ViewCaptureCompat.prepare(view)
                }
                if (sdk >= 29) {
                    val session = CaptureSessions.sessionOf(view)
                    if (session != null) {
                        return CaptureSessionWrapper(session, view)
                    }
                }
                return null
            }

            25 -> {
                val receiver = this.receiver as ReaderController
                val job = receiver.job
                // A new run starts only when there is no job or the previous job is no longer
                // active; while a job is active this call does nothing.
                if (job == null || !job.isActive()) {
                    val request = receiver.pendingRequest
                    val session = receiver.pendingSession
                    // Both pending values must be present. They are cleared before the launch, so
                    // a later call finds no pending pair and goes to the idle branch, and the new
                    // job is stored for the next activity check.
                    if (request != null && session != null) {
                        val event = ReaderEvent.RESUMED
                        receiver.events.log(event)
                        receiver.pendingRequest = null
                        receiver.pendingSession = null
                        val block = ReaderProcessBlock(receiver, session, request, null)
                        receiver.job = Launcher.launch(receiver.scope, null, null, block, 3)
                    } else {
                        // Without a pending request and session, the state is forced to ReaderIdle
                        // through a compareAndSet retry loop.
                        while (true) {
                            val states = receiver.mutableState
                            val value = states.getValue()
                            if (states.compareAndSet(value, ReaderIdle.INSTANCE)) break
                        }
                    }
                }
                return NoResult.INSTANCE
            }

            else -> {
                (this.receiver as ReaderController).stop()
                // Any actionIndex without its own branch, such as 26 or a negative value, ends
                // here after stopping the ReaderController.
                return NoResult.INSTANCE
            }
        }
    }
}
