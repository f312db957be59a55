package app.registration3

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import app.R
import app.nfc.error.WristbandRegistrationResult
import app.nfc2.ApiException
import app.transaction.sync3.TransactionOrchestratorWrapper
import app.ui.wallet.resolveMessage
import app.wallet.model.CardHolder
import app.wallet.model.WalletCryptoSnapshot
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import nfc.NfcServiceHolder
import registration.WristbandRegistrar
import wristband.balance.TokenLookup
import wristband.model.WristbandEntity
import wristband.repository.WristbandLocalRepository

/**
 * ViewModel of the "register a new wristband" screen: the operator enters the customer's name,
 * email and phone, taps the wristband, and the wristband is assigned to that customer on the
 * backend (atomic assign), stored locally and recorded as a REGISTER transaction.
 *
 * The screen's actions (start, retry, API-only retry, change email, re-tap, cancel) set the state
 * and launch [registrationJob]; the job reads the wristband in [refreshState] and registers it in
 * registerWristband.
 */
class RegistrationViewModel(
    val context: Context,
    /** Reads the tapped wristband (UID and crypto snapshot). */
    private val cardReader: NfcServiceHolder,
    /** Records the REGISTER transaction once the backend accepted the registration. */
    private val transactionWrapper: TransactionOrchestratorWrapper,
    /** Assigns the wristband to the customer on the backend. */
    internal val registrar: WristbandRegistrar,
    /** Local store of the wristbands registered on this terminal. */
    private val wristbandRepository: WristbandLocalRepository,
    /** The stored venue data; its venue id is the event the wristband is registered in. */
    internal val venueRepository: TokenLookup,
) : ViewModel() {

    /**
     * The screen state. The field setters update it as _uiState and the registration steps as
     * uiState: both are this one flow.
     */
    internal val _uiState = MutableStateFlow(RegistrationUiState())
    val uiState: MutableStateFlow<RegistrationUiState> get() = _uiState

    /** Customer entered in the form, kept for the retries; null until the form is accepted. */
    var pendingCardHolder: CardHolder? = null

    /** Phone entered in the form; null when left empty. */
    var pendingPhone: String? = null

    /** The running read-and-register job; at most one is tracked. */
    var registrationJob: Job? = null

    /** UID of the wristband read last, kept for the API-only retry. */
    var nfcDeviceId: String? = null

    /** Crypto snapshot of the wristband read last, recorded with the REGISTER transaction. */
    var cryptoSnapshot: WalletCryptoSnapshot? = null

    override fun onCleared() {
        registrationJob?.cancel()
    }

    /**
     * Waits for a wristband to be tapped, writes the pending customer's wallet onto it, keeps its
     * UID and crypto snapshot, then registers it for the pending customer. A failed write moves to
     * [WristbandErrorState], from which the wristband can be tapped again; without a pending
     * customer the form is shown again with an error.
     */
    suspend fun refreshState() {
        val cardHolder = pendingCardHolder
        if (cardHolder == null) {
            Log.e("RegistrationViewModel", "No pending card holder data for registration")
            registrationJob = null
            _uiState.update {
                it.copy(state = IdleState, error = context.getString(R.string.registration_data_missing))
            }
            return
        }

        val wallet = try {
            // The reader emits null while it waits for and writes the card.
            cardReader.nfcService.registerWallet(cardHolder).filterNotNull().first()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("RegistrationViewModel", "Failed to read wristband: errorClass=${e::class.simpleName}")
            registrationJob = null
            val message = (e as? ApiException)?.resolveMessage(context)
                ?: context.getString(R.string.registration_cache_hot)
            _uiState.update { it.copy(state = WristbandErrorState, error = message) }
            return
        }

        Log.d("RegistrationViewModel", "Wristband read: nfcDeviceId=${wallet.uid.take(8)}...")
        nfcDeviceId = wallet.uid
        cryptoSnapshot = wallet.cryptoSnapshot
        // The wristband now holds the new wallet: its registration on the server and its record
        // run to the end even when the screen is left meanwhile.
        withContext(NonCancellable) {
            registerWristband(
                viewModel = this@RegistrationViewModel,
                cardUid = wallet.uid,
                name = cardHolder.name,
                email = cardHolder.email.orEmpty(),
                phone = pendingPhone.orEmpty(),
                repository = wallet.cryptoSnapshot,
            )
        }
    }

    /**
     * Stores the wristband [cardUid] as assigned to the registered consumer, replacing any record
     * of that wristband. Store errors are thrown to the caller.
     */
    suspend fun saveWristbandMapping(cardUid: String, registration: WristbandRegistrationResult) {
        wristbandRepository.save(
            WristbandEntity(
                nfcUid = cardUid,
                instrumentId = registration.instrumentId,
                consumerId = registration.consumerId,
                enrollmentId = registration.enrollmentId,
                tenantId = registration.tenantId,
                consumerEmail = registration.consumerEmail,
                assignedAt = System.currentTimeMillis(),
                preloadSyncedInEventId = null,
                lastBalanceComputedAtEpoch = null,
            ),
        )
    }

    /**
     * Records the registration as a REGISTER transaction with the wristband's crypto snapshot. The
     * registration already stands, so a failure here is only logged.
     */
    suspend fun saveSnapshot(
        cardUid: String,
        consumerId: String,
        name: String,
        email: String,
        snapshot: WalletCryptoSnapshot?,
    ) {
        transactionWrapper.syncBalance(cardUid, consumerId, name, email, snapshot)
            .onFailure { error ->
                Log.e(
                    "RegistrationViewModel",
                    "Failed to record registration transaction: errorClass=${error::class.simpleName}",
                )
            }
    }
}
