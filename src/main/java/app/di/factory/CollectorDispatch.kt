/*
 * Routes values from coroutine flows into app state, with one constructor-chosen branch per
 * source. The integer kind picks the branch in emit, and target holds the receiver that branch
 * casts and changes: a NavController, a view model, a channel, a state holder or a plain callback.
 * Values arrive with static type Any? and are cast on entry, so a kind paired with the wrong
 * target or value type fails with ClassCastException at emit time. Larger branches are split into
 * helper methods. The last branch pushes the session identity into analytics user properties.
 */
package app.di.factory

import android.os.Build
import android.util.Log
import android.view.View
import androidx.navigation.NavController
import app.analytics.Dependencies
import app.analytics.SecurityLevel
import app.analytics.SessionSnapshot
import app.analytics.UserRole
import app.balance2.BalanceCancelled
import app.balance2.BalanceCheckSuccess
import app.balance2.BalanceError
import app.balance2.BalanceViewModel
import app.ble.event.BleEvent
import app.ble.event.CccdSubscribed
import app.ble.event.CharacteristicWritten
import app.ble.event.Connected
import app.ble.event.Disconnected
import app.ble.event.MtuChanged
import app.ble.event.SecondaryClientAttempted
import app.ble.gattserver.GattServerManager
import ble.session.SecondaryRejectReason
import ble.session.SecondaryRejected
import app.cache.CachedValue
import app.cache.CachedValueHolder
import app.cart.CartViewModel
import app.common.RouteDecision
import app.ui2.toNfcErrorCode
import app.enrollment.Enrolled
import app.enrollment.SecurityLevel as SecurityTier
import flow.ConnectedState
import flow.FlowOwner
import app.nfc2.FailureResult
import app.nfc2.NfcCardCancelled
import app.nfc2.NfcCardProcessing
import app.nfc2.NfcCardResult
import app.nfc2.NfcCardWaiting
import app.nfc2.SuccessResult
import app.session.CurrentUserHolder
import app.settings.SettingsViewModel
import app.settings.SyncViewModel
import app.topup.viewmodel.LoadingState
import app.topup.viewmodel.NoTokensState
import app.topup.viewmodel.ReadyState
import app.topup.viewmodel.TopUpViewModel
import app.transaction.sync3.LoadDone
import app.transaction.sync3.SyncError as LoadError
import app.transaction.sync3.LoadEvent
import app.transaction.sync3.LoadIdle
import app.transaction.sync3.LoadProgress
import transactions.Transaction
import app.ui.event.Signal
import app.ui.host.NoRedirect
import app.ui.host.RouteRedirect
import app.ui.wallet.resolveMessage
import app.user.UserRoleSnapshot
import attestation.challenge.LoadedRecord as VenueSecretLoaded
import app.wallet.model.Token
import wristband.repair.Success as RepairCommitted
import wristband.repair.Failure as RepairFailed
import wristband.repair.PairingStep as RepairPhase
import wristband.repair.WristbandRepairViewModel
import auth.User
import auth.UserRoleValue
import com.google.firebase.crashlytics.FirebaseCrashlytics
import flow.ActionContext
import flow.ActionProcessor
import flow.UiState
import flow.state.UiStateStore
import java.math.BigDecimal
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.update

/**
 * A [FlowCollector] that runs one of several collector bodies, selected by [kind],
 * against the captured [target].
 */
class CollectorDispatch(val kind: Int, val target: Any?) : FlowCollector<Any?> {

  /**
   * Wraps a channel in kind 4, which forwards each emitted value unchanged with a suspending send.
   */
  constructor(channel: SendChannel<Any?>) : this(4, channel)

  /**
   * Used by kind 5: the suspending send waits for buffer room, and if the processor's channel is
   * already closed the action is lost without any further attempt.
   */
  suspend fun runWithRetry(action: ActionContext) {
      try {
          (target as ActionProcessor).channel.send(action)
      } catch (e: ClosedSendChannelException) {
          // The processor has shut down; the action is dropped.
      }
  }

  /**
   * Used by kind 14 to map each NFC card phase onto the repair screen's step. Waiting, processing
   * and cancel only change the step, while success and failure also log and can end in a failed
   * step.
   */
  suspend fun handleRepairResult(result: NfcCardResult) {
      val vm = target as WristbandRepairViewModel
      val flow = vm._uiState
      when (result) {
          is NfcCardWaiting -> flow.update { it.copy(step = RepairPhase.WaitingForCard) }

          is NfcCardProcessing -> flow.update { it.copy(step = RepairPhase.Processing) }

          is FailureResult -> {
              // The message shown to the user is resolved from the exception, but only the error
              // code is logged, so the exception text stays out of the log.
              val userMessage = result.exception.resolveMessage(vm.context)
              Log.w("WristbandRepairVM", "Wristband repair NFC failure: causeClass=" + toNfcErrorCode(result.exception).value())
              flow.update { it.copy(step = RepairFailed(userMessage)) }
          }

          is NfcCardCancelled -> flow.update { it.copy(step = RepairPhase.Idle) }

          is SuccessResult -> {
              // A SuccessResult with null data throws here, before any state update.
              val wallet = result.data!!
              // The result is folded so that both outcomes end in a terminal step: committed with
              // the card uid and transaction id, or failed with a fixed string resource.
              vm.scheduler.findTransaction(wallet.uid, wallet.cryptoSnapshot).fold(
                  onSuccess = { transaction ->
                      Log.i("WristbandRepairVM", "Wristband repair committed uid=" + wallet.uid + " tx=" + transaction.id.take(8))
                      flow.update { it.copy(step = RepairCommitted(wallet.uid, transaction.id)) }
                  },
                  onFailure = { failure ->
                      Log.e("WristbandRepairVM", "Wristband repair audit row failed", failure)
                      val error = IllegalStateException("WRISTBAND_REPAIR audit row failed: causeClass=unknown")
                      try {
                          // Reporting is wrapped so that a failure inside Crashlytics cannot stop
                          // the failed step from being set on the next line.
                          val crashlytics = FirebaseCrashlytics.getInstance()
                          crashlytics.setCustomKey("where", "NFC")
                          crashlytics.recordException(error)
                      } catch (e: Throwable) {
                      }
                      flow.update { it.copy(step = RepairFailed(vm.context.getString(2131755845))) }
                  },
              )
          }
      }
  }

  /**
   * Used by kind 3: the item is emitted to the shared flow first and handed to the second receiver
   * only after that emit returns, so a suspended emit also delays the second call.
   */
  suspend fun emitAndForward(item: IndexedValue<*>) {
      ((target as F.i).a as MutableSharedFlow<Any?>).emit(item)
      ((target as F.i).b as A0.l_2).m(item)
  }

  /**
   * Any kind outside 0 to 21, negative values included, falls through to the analytics branch at
   * the end.
   */
  override suspend fun emit(value: Any?) {
    when (kind) {
      0 ->
        {
          // The value is expected as a Pair of (logged in, has card). The login check is tested
          // before the card check.
          val (loggedIn, hasCard) = value as Pair<Boolean, Boolean>
          val navController = target as NavController
          // The current route is read at emit time, so a user who is already on an allowed screen
          // is not navigated again.
          val current = navController.currentBackStackEntry?.destination?.route
          // Example: with (false, true) on "login_screen", the result is a redirect to
          // "bootstrap_setup". With (true, false) on "bootstrap_setup", it is a redirect to
          // "login_screen". With (true, true), no redirect happens.
          val redirect: RouteDecision =
            when {
              !loggedIn ->
                if (current == "bootstrap_setup" || current == "bootstrap_qr_scan") NoRedirect else RouteRedirect("bootstrap_setup")
              !hasCard -> if (current != "login_screen") RouteRedirect("login_screen") else NoRedirect
              else -> NoRedirect
            }
          if (redirect is RouteRedirect) {
            // popUpTo(0) with inclusive set clears the whole back stack, so Back cannot return to
            // the screen that was left.
            navController.navigate(redirect.route) { popUpTo(0) { inclusive = true } }
          }
        }

      1 -> {
            (target as CartViewModel).applyResponse(value as Transaction)
          }

      2 -> {
        // A null user clears the holder, and a non-null user is reduced to its id, name and email.
        val user = value as User?
        (target as CurrentUserHolder).current.value = user?.let { UserRoleSnapshot(it.id, it.name, it.email) }
      }

      3 -> emitAndForward(value as IndexedValue<*>)

      // This suspends while the channel buffer is full, so a slow consumer applies backpressure to
      // the upstream flow.
      4 -> {
        (target as SendChannel<Any?>).send(value)
      }

      // The suspending send runs through the helper, which drops the action if the channel is
      // closed.
      5 -> runWithRetry(value as ActionContext)

      // trySend does not suspend and its result is ignored, so a signal is dropped when the
      // channel cannot take it at once.
      6 -> {
        (target as Channel<Unit>).trySend(value as Unit)
      }

      // Each value replaces the whole UI state. Nothing is merged with the previous state.
      7 -> (target as UiStateStore).state.value = value as UiState

      // Only the newest cached value is kept, and earlier ones are overwritten.
      8 -> (target as CachedValueHolder).latest.set(value as CachedValue)

      // Only the Requested signal triggers the callback.
      9 -> when (value as Signal) {
          Signal.Requested -> (target as () -> Unit)()
        }

      10 -> {
          // Null values travel through the channel as a surrogate marker.
          (target as ProducerScope<Any>).channel.send(value ?: Xa.c_2.b)
        }

      // Kind 11 maps NFC phases onto the balance screen's waiting and processing flags. Every
      // phase clears the error, except a failure, which sets it.
      11 -> {
          val vm = target as BalanceViewModel
          val flow = vm.uiState
          when (val result = value as NfcCardResult) {
              is NfcCardWaiting -> {
                  Log.d("BalanceViewModel", "Waiting for NFC card")
                  flow.update { it.copy(isWaitingForCard = true, isProcessing = false, error = null) }
              }

              is NfcCardProcessing -> {
                  Log.d("BalanceViewModel", "Processing NFC card")
                  flow.update { it.copy(isWaitingForCard = false, isProcessing = true, error = null) }
              }

              is SuccessResult -> {
                  Log.d("BalanceViewModel", "Successfully read wallet: ${result.data?.uid}")
                  // A SuccessResult with null data throws here. The log line above uses a safe
                  // call, so it does not fail on null data.
                  val wallet = result.data!!
                  flow.update {
                      it.copy(
                          isWaitingForCard = false,
                          isProcessing = false,
                          wallet = wallet,
                          error = null,
                          lastSuccessfulReadTime = System.currentTimeMillis(),
                      )
                  }
                  // The balance is the sum over all tokens. For example, balances of 5 and 7 give
                  // 12, with tokenCount 2. An empty token list gives a zero sum and a count of 0.
                  val totalBalance = wallet.tokens.sumOf { it.balance }
                  // The event goes out after the state update, so collectors of the event can read
                  // state that already holds the new wallet.
                  vm.events.emit(
                      BalanceCheckSuccess(
                          cardId = wallet.uid,
                          totalBalance = totalBalance,
                          tokenCount = wallet.tokens.size,
                      ),
                  )
              }

              is FailureResult -> {
                  val userMessage = result.exception.resolveMessage(vm.appContext)
                  val techDetail = toNfcErrorCode(result.exception).value()
                  Log.e("BalanceViewModel", "Error reading NFC card: errorClass=$techDetail")
                  // Only the error code enters the reported exception's message, not the message
                  // shown to the user.
                  val error = IllegalStateException("Balance NFC error: errorClass=$techDetail")
                  try {
                      val crashlytics = FirebaseCrashlytics.getInstance()
                      crashlytics.setCustomKey("where", "NFC")
                      crashlytics.recordException(error)
                  } catch (e: Throwable) {
                  }
                  // The error message is stored in state for display and also sent as a one-off
                  // event, so both state observers and event collectors see it.
                  flow.update { it.copy(isWaitingForCard = false, isProcessing = false, error = userMessage) }
                  vm.events.emit(BalanceError(userMessage))
              }

              is NfcCardCancelled -> {
                  Log.d("BalanceViewModel", "NFC operation cancelled")
                  flow.update { it.copy(isWaitingForCard = false, isProcessing = false, error = null) }
                  vm.events.emit(BalanceCancelled)
              }
          }
      }

      // This branch ignores the emitted value. The first check throws CancellationException, which
      // ends the collection, and the second check only runs while the first passes.
      12 -> {
          val source = target as d3.h_2
          if (source.b.a.b) throw CancellationException("PagingSource is invalid")
          if (source.g.get()) source.b.a()
        }

      // Forwards each BLE event to the matching server-manager callback. CCCD subscriptions are
      // deliberately ignored here.
      13 -> {
            val mgr = target as GattServerManager
            when (val event = value as BleEvent) {
              is Connected -> mgr.onClientConnected(event.remoteDeviceId)
              is Disconnected -> mgr.onClientDisconnected()
              is MtuChanged -> mgr.onMtuChanged(event.mtu)
              is CharacteristicWritten -> mgr.onCharacteristicWritten(event)
              is CccdSubscribed -> {}
              is SecondaryClientAttempted ->
                  mgr.eventFlow.emit(SecondaryRejected(SecondaryRejectReason.SECONDARY_CLIENT_REJECTED))
            }
          }

      // The repair flow is handled by the helper method above.
      14 -> handleRepairResult(value as NfcCardResult)

      // The raw User is stored as is, and null is written through unchanged.
      15 -> (target as SyncViewModel).currentUser.value = value as User?

      16 -> {
          // Only a finished or failed load clears isLoading. Idle and progress events leave the
          // settings state untouched.
          val vm = target as SettingsViewModel
          when (val loadEvent = value as LoadEvent) {
              is LoadDone -> {
                  vm.state.value = vm.state.value.copy(isLoading = false)
              }

              is LoadError -> {
                  vm.state.value = vm.state.value.copy(
                      isLoading = false,
                      error = loadEvent.message,
                  )
              }

              is LoadIdle -> {}

              is LoadProgress -> {}
          }
      }

      // The emitted value is ignored, and each emission acts only as a trigger to check the
      // connection.
      17 -> {
          val vm = target as FlowOwner
          // Reconnects only when the current state is not ConnectedState, so an emission while
          // connected does nothing.
          if (vm.connection.currentState() !is ConnectedState) vm.reconnect(true)
      }

      // Kind 18 rebuilds the top-up state from the loaded token list and prices the current amount
      // in the "ARS" token.
      18 -> {
          val tokens = value as List<Token>
          Log.d("TopUpViewModel", "Loaded ${tokens.size} tokens from venue data")
          // Only the first token with the "ARS" symbol is used, and any other tokens only appear
          // in availableTokens.
          val arsToken = tokens.firstOrNull { it.symbol == "ARS" }
          val vm = target as TopUpViewModel
          val tokenAmount = vm.uiState.value.amount
          // Example: an amount of 10 with an exchange rate of 1.5 gives a totalCost of 15. With no
          // ARS token, or with a null rate, the cost is zero.
          val amount = arsToken?.exchangeRate?.multiply(BigDecimal(tokenAmount)) ?: BigDecimal.ZERO
          vm.uiState.update {
              it.copy(
                  state =
                      when {
                        // The empty-list case is checked first. A non-empty list without ARS
                        // leaves the screen in LoadingState, with no error.
                        tokens.isEmpty() -> NoTokensState
                        arsToken != null -> ReadyState
                        else -> LoadingState
                      },
                  availableTokens = tokens,
                  selectedToken = arsToken,
                  totalCost = amount,
                  error = if (tokens.isEmpty()) "No tokens available. Please load venue data first." else null,
              )
          }
      }

      // Records the final outcome of a card read in a shared boolean flag. Intermediate phases
      // leave the flag as it is.
      19 -> {
            val vm = target as kotlin.jvm.internal.Ref.BooleanRef
            when (value as NfcCardResult) {
              is SuccessResult -> { vm.element = true }
              is FailureResult,
              is NfcCardCancelled -> { vm.element = false }
              is NfcCardWaiting,
              is NfcCardProcessing -> {}
            }
          }

      // Any Number is accepted here and narrowed to Float before the call.
      20 -> (target as w1.E0).a.i((value as Number).toFloat())

      21 -> {
            val inputMethods = target as y0.q_2
            // The call is made only on SDK 34 and above. On older devices each emission does
            // nothing.
            if (Build.VERSION.SDK_INT >= 34) {
                inputMethods.d().startStylusHandwriting(inputMethods.a as View)
            }
          }

      else -> {
          // The else branch syncs analytics identity with the session. A null user clears all
          // seven properties, and a known user sets them only once the venue secret is loaded.
          val snapshot = value as SessionSnapshot
          val user = snapshot.user
          val dependencies = target as Dependencies
          val fa = dependencies.firebase
          if (user == null) {
              fa.setUserId(null)
              fa.setUserProperty("terminal_id", null)
              fa.setUserProperty("venue_id", null)
              fa.setUserProperty("terminal_role", null)
              fa.setUserProperty("build_type", null)
              fa.setUserProperty("device_locale", null)
              fa.setUserProperty("enroll_security_level", null)
          } else {
              // A user whose venue secret is not loaded leaves every analytics property as it was
              // before.
              val ms = snapshot.msState
              // Without a loaded venue secret the user is not identified.
              if (ms is VenueSecretLoaded) {
                  // A blank id is reported instead of being set as the user id, and in that case
                  // none of the properties are written.
                  if (user.id.isBlank()) {
                      val error = IllegalStateException("Session user id is blank at identification boundary")
                      try {
                          val crashlytics = FirebaseCrashlytics.getInstance()
                          crashlytics.setCustomKey("where", "AUTH")
                          crashlytics.recordException(error)
                      } catch (e: Throwable) {
                      }
                  } else {
                      fa.setUserId(user.id)
                      val tid = snapshot.terminalId
                      // Null and blank terminal ids both clear the property rather than storing an
                      // empty value.
                      if (tid.isNullOrBlank()) fa.setUserProperty("terminal_id", null) else fa.setUserProperty("terminal_id", tid)
                      val venueId = ms.venueId
                      // Each venue id byte becomes two characters, so the builder is sized at
                      // twice the byte count.
                      val builder = StringBuilder(venueId.size * 2)
                      for (byte in venueId) {
                          val digits = Dependencies.HEX_DIGITS
                          // The mask with 0xff comes before the shift, so a negative byte still
                          // gives indices 0 to 15. For example, -1 gives 255, which yields the
                          // indices 15 and 15. Without the mask, -1 ushr 4 would give an index far
                          // out of range.
                          builder.append(digits[(byte.toInt() and 0xff) ushr 4])
                          builder.append(digits[byte.toInt() and 0xf])
                      }
                      fa.setUserProperty("venue_id", builder.toString())
                      // The two unknown-like values, UNKNOWN and PIN_CUSTOM, both map to
                      // UserRole.UNKNOWN. The enum name is sent in lowercase.
                      fa.setUserProperty(
                          "terminal_role",
                          when (user.role) {
                                UserRoleValue.SUPER_ADMIN -> UserRole.SUPER_ADMIN
                                UserRoleValue.ADMIN -> UserRole.ADMIN
                                UserRoleValue.MANAGER -> UserRole.MANAGER
                                UserRoleValue.SUPERVISOR -> UserRole.SUPERVISOR
                                UserRoleValue.CASHIER -> UserRole.CASHIER
                                UserRoleValue.KITCHEN_STAFF -> UserRole.KITCHEN_STAFF
                                UserRoleValue.VIEWER -> UserRole.VIEWER
                                UserRoleValue.UNKNOWN, UserRoleValue.PIN_CUSTOM -> UserRole.UNKNOWN
                              }.name.lowercase(),
                      )
                      fa.setUserProperty("build_type", "release")
                      // Only three languages are mapped. Any other language, like "es" itself, is
                      // reported as "es-MX".
                      fa.setUserProperty(
                          "device_locale",
                          when (dependencies.localeProvider.get().language) {
                                "es" -> "es-MX"
                                "en" -> "en"
                                "pt" -> "pt"
                                else -> "es-MX"
                              },
                      )
                      // An enrolled device reports its key storage tier in lowercase, and every
                      // other enrollment state reports "unknown".
                      fa.setUserProperty(
                          "enroll_security_level",
                          when (val e = snapshot.enrollState) {
                                is Enrolled -> when (e.securityLevel) {
                                      SecurityTier.StrongBox -> SecurityLevel.STRONGBOX
                                      SecurityTier.Tee -> SecurityLevel.TEE
                                    }
                                else -> SecurityLevel.UNKNOWN
                              }.name.lowercase(),
                      )
                  }
              }
          }
        }
    }
  }
}
