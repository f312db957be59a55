/*
 * Scopes a navigation entry's view model store, lifecycle and saved state to its screen content,
 * and keys that content's saveable state. It also turns auth, card, instrument, network and
 * transaction failures into analytics enums. ProvideAppContent installs the entry as the
 * composition owners first. ProvideViewModel must run inside it, since it reads the current store
 * owner to get or create a NavigationViewModel. The mappers are plain functions with no shared
 * state: the three over exception hierarchies match by type with no fallback, and the network and
 * transaction mappers fall back to UNKNOWN.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import app.analytics.DispositionReason
import app.analytics.ErrorCode
import app.analytics.FailureReason
import app.analytics.FetchErrorKind
import app.analytics.InstrumentErrorCode
import app.auth.AuthException as AuthError
import app.auth.AuthException.MissingCredentials as ExpiredCredentials
import app.auth.AuthException.Unauthorized as InvalidCredentials
import app.auth.AuthException.NetworkError as NetworkFailure
import app.auth.AuthException.UnexpectedError as UnknownAuthFailure
import app.nav.compose.NavigationViewModel
import attestation.challenge.MalformedResponseException
import io.ktor.client.plugins.HttpRequestTimeoutException as RequestTimeoutException
import app.nfc.error.ApduException
import app.nfc.error.CardException
import app.nfc.error.ProtocolException
import app.nfc.error.ResponseException
import app.nfc.error.StatusException
import app.nfc.error.TransportException
import app.nfc.error.WrappedException
import app.nfc2.ApiException
import app.nfc2.CardBlockedException
import app.nfc2.CardNotInitializedException
import app.nfc2.CardRemovedDuringWriteException
import app.nfc2.HceMessageException
import app.nfc2.HceStatusException
import app.nfc2.HceTransportException
import app.nfc2.InsufficientBalanceException
import app.nfc2.InvalidInputException
import app.nfc2.MalformedHceResponseException
import app.nfc2.NfcDisabledException
import app.nfc2.NotReadyException
import app.nfc2.OperationTimeoutException
import app.nfc2.PhoneRejectedException
import app.nfc2.SecurityViolationException
import app.nfc2.TagLostException
import app.nfc2.TokenListFullException
import app.nfc2.TokenNotFoundException
import app.nfc2.UnknownHceFailure
import app.nfc2.WristbandRemovedException
import app.delegate.TaggedDelegate
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException

/**
 * Provides the locals scoped to this back stack entry to the content:
 * - LocalViewModelStoreOwner: the ViewModelStore scoped to this back stack entry.
 * - LocalLifecycleOwner: this back stack entry.
 * - LocalSavedStateRegistryOwner: the SavedStateRegistry scoped to this back stack entry.
 */
@Composable
fun ProvideAppContent(entry: NavBackStackEntry, screen: SaveableStateHolder, content: @Composable () -> Unit) {
    // The entry serves as all three owners, so view models, lifecycle-aware effects and saved
    // state inside content are tied to this back stack entry.
    CompositionLocalProvider(
        LocalViewModelStoreOwner provides entry,
        LocalLifecycleOwner provides entry,
        LocalSavedStateRegistryOwner provides entry
    ) {
        // Runs inside the provider so that LocalViewModelStoreOwner.current in ProvideViewModel
        // resolves to this entry.
        ProvideViewModel(screen, content)
    }
}

// Keys the saveable state of the content by the entry held in a view model of the current store owner.
@Composable
fun ProvideViewModel(screen: SaveableStateHolder, content: @Composable () -> Unit) {
    // createSavedStateHandle reads the owner keys from the extras it is given; if those keys are
    // absent, as in CreationExtras.Empty, creating the view model fails.
    val initializer: CreationExtras.() -> NavigationViewModel = { NavigationViewModel(createSavedStateHandle()) }
    // Throws when no store owner is in the composition, for example when this is called outside
    // ProvideAppContent and any other owner.
    val currentView = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // The factory knows only NavigationViewModel; it is rebuilt on each recomposition but used
    // only when the store has no instance yet.
    val factoryBuilder = InitializerViewModelFactoryBuilder()
    factoryBuilder.addInitializer(NavigationViewModel::class, initializer)
    // viewModel returns the instance already held in the owner's store when there is one, so each
    // entry keeps one NavigationViewModel across recompositions.
    val viewModel = viewModel(
        NavigationViewModel::class,
        currentView,
        factory = factoryBuilder.build(),
        extras = if (currentView is HasDefaultViewModelProviderFactory) {
            currentView.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    )
    // Reassigned on every recomposition, so the view model holds a delegate that wraps the latest
    // holder passed in.
    viewModel.delegate = TaggedDelegate(screen)
    // Saveable state inside content is stored in screen under viewModel.entry, so it is restored
    // whenever the same key comes back from the view model.
    screen.SaveableStateProvider(viewModel.entry, content)
}

/**
 * Both InvalidCredentials and ExpiredCredentials give INVALID_CREDENTIALS, so the result does not
 * tell them apart. The when has no else branch, so AuthError must be sealed, and a new subtype
 * stops compilation until it is mapped here.
 */
fun toAuthErrorType(authError: AuthError): FailureReason {
    return when (authError) {
        is InvalidCredentials -> FailureReason.INVALID_CREDENTIALS
        is ExpiredCredentials -> FailureReason.INVALID_CREDENTIALS
        is NetworkFailure -> FailureReason.NETWORK
        is UnknownAuthFailure -> FailureReason.UNKNOWN
    }
}

/**
 * Each ApiException subtype maps to one ErrorCode by type alone. With no else branch, a new
 * subtype must be listed here before the code compiles. Branches are tried top to bottom, so if
 * one listed type extends another, the earlier branch wins.
 */
fun toNfcErrorCode(cardException: ApiException): ErrorCode {
    return when (cardException) {
        is NotReadyException -> ErrorCode.HARDWARE_UNAVAILABLE
        is NfcDisabledException -> ErrorCode.HARDWARE_DISABLED
        is WristbandRemovedException -> ErrorCode.UNSUPPORTED_TAG
        is TagLostException -> ErrorCode.TAG_LOST
        is HceTransportException -> ErrorCode.TIMEOUT
        is OperationTimeoutException -> ErrorCode.OPERATION_TIMEOUT
        is HceStatusException -> ErrorCode.COMMUNICATION_FAILURE
        is CardRemovedDuringWriteException -> ErrorCode.CARD_REMOVED_DURING_WRITE
        is SecurityViolationException -> when (cardException.message) {
            "Active venue master-secret missing" -> ErrorCode.MASTER_SECRET_MISSING
            "KSN freshness check failed - possible replay attack" -> ErrorCode.KSN_REPLAY
            "Wristband IPEK derivation failed" -> ErrorCode.IPEK_DERIVATION_FAILED
            "MAC mismatch" -> ErrorCode.MAC_MISMATCH
            else -> ErrorCode.OTHER_SECURITY_VIOLATION
        }
        is CardNotInitializedException -> ErrorCode.CARD_NOT_INITIALIZED
        is TokenNotFoundException -> ErrorCode.TOKEN_NOT_FOUND
        is TokenListFullException -> ErrorCode.TOKEN_LIMIT_REACHED
        is InsufficientBalanceException -> ErrorCode.INSUFFICIENT_BALANCE
        is InvalidInputException -> ErrorCode.INVALID_INPUT
        is UnknownHceFailure -> ErrorCode.UNKNOWN
        is CardBlockedException -> ErrorCode.CARD_BLOCKED_REASON_OTHER
        is PhoneRejectedException -> ErrorCode.HCE_OPERATION_REJECTED
        is MalformedHceResponseException -> ErrorCode.HCE_MALFORMED_RESPONSE
        is HceMessageException -> ErrorCode.HCE_SIGNATURE_INVALID
    }
}

/**
 * Maps each CardException subtype by type alone, with no else branch, so every subtype of the
 * sealed hierarchy must be listed; WrappedException gives UNKNOWN.
 */
fun toInstrumentErrorCode(cardException: CardException): InstrumentErrorCode {
    return when (cardException) {
        is ResponseException -> InstrumentErrorCode.INSTRUMENT_ALREADY_ASSIGNED
        is TransportException -> InstrumentErrorCode.EMAIL_ALREADY_HAS_INSTRUMENT
        is ApduException -> InstrumentErrorCode.INVALID_INSTRUMENT_UID
        is ProtocolException -> InstrumentErrorCode.VALIDATION_ERROR
        is StatusException -> InstrumentErrorCode.SERVER_ERROR
        is WrappedException -> InstrumentErrorCode.UNKNOWN
    }
}

/**
 * Order matters because the JDK types nest. SSLHandshakeException extends SSLException, and
 * SSLException, UnknownHostException and SocketTimeoutException all extend IOException, so they
 * must come before the IOException branch or they would read as NO_CONNECTIVITY. For example, a
 * SocketTimeoutException stops at TIMEOUT, while a plain EOFException falls through to
 * NO_CONNECTIVITY.
 */
fun toNetworkErrorCode(exception: Throwable?): FetchErrorKind {
    return when (exception) {
        // A null cause gives UNKNOWN, the same as an unlisted type.
        null -> FetchErrorKind.UNKNOWN
        is RequestTimeoutException -> FetchErrorKind.TIMEOUT
        is SocketTimeoutException -> FetchErrorKind.TIMEOUT
        is SSLHandshakeException -> FetchErrorKind.SSL_HANDSHAKE_FAILED
        is SSLException -> FetchErrorKind.SSL_HANDSHAKE_FAILED
        is UnknownHostException -> FetchErrorKind.NO_CONNECTIVITY
        is IOException -> FetchErrorKind.NO_CONNECTIVITY
        is MalformedResponseException -> FetchErrorKind.MALFORMED_RESPONSE
        else -> FetchErrorKind.UNKNOWN
    }
}

/**
 * Matches the code string exactly and case-sensitively: "NONCE_REPLAY" gives NONCE_REPLAY, but
 * "nonce_replay", an unlisted code or null gives UNKNOWN.
 */
fun toTransactionErrorCode(transactionErrorCode: String?): DispositionReason {
    return when (transactionErrorCode) {
        "TERMINAL_MISMATCH" -> DispositionReason.TERMINAL_MISMATCH
        "NONCE_REPLAY" -> DispositionReason.NONCE_REPLAY
        "PRELOAD_NOT_FOUND" -> DispositionReason.PRELOAD_NOT_FOUND
        "INVARIANT_VIOLATION" -> DispositionReason.INVARIANT_VIOLATION
        "INVALID_IDEMPOTENCY_KEY" -> DispositionReason.INVALID_IDEMPOTENCY_KEY
        "SIGNATURE_MISSING" -> DispositionReason.SIGNATURE_MISSING
        "INSTRUMENT_REQUIRED" -> DispositionReason.INSTRUMENT_REQUIRED
        "UNKNOWN_LEGACY_TOKEN_ID" -> DispositionReason.UNKNOWN_LEGACY_TOKEN_ID
        "EVENT_NOT_PROVISIONED" -> DispositionReason.EVENT_NOT_PROVISIONED
        "PRELOAD_BALANCE_MISMATCH" -> DispositionReason.PRELOAD_BALANCE_MISMATCH
        "FORBIDDEN_SUBJECT_TYPE" -> DispositionReason.FORBIDDEN_SUBJECT_TYPE
        "TIMESTAMP_OUT_OF_EVENT_WINDOW" -> DispositionReason.TIMESTAMP_OUT_OF_EVENT_WINDOW
        "PRELOAD_INSTRUMENT_MISMATCH" -> DispositionReason.PRELOAD_INSTRUMENT_MISMATCH
        "CONFLICT" -> DispositionReason.CONFLICT
        "SIGNATURE_INVALID" -> DispositionReason.SIGNATURE_INVALID
        "CONSUMER_MISMATCH" -> DispositionReason.CONSUMER_MISMATCH
        "INVALID_PAYLOAD" -> DispositionReason.INVALID_PAYLOAD
        "INSTRUMENT_NOT_FOUND" -> DispositionReason.INSTRUMENT_NOT_FOUND
        "TERMINAL_BINDING_MISMATCH" -> DispositionReason.TERMINAL_BINDING_MISMATCH
        "INVALID_AMOUNT_FORMAT" -> DispositionReason.INVALID_AMOUNT_FORMAT
        "PRELOAD_ALREADY_CONSUMED" -> DispositionReason.PRELOAD_ALREADY_CONSUMED
        else -> DispositionReason.UNKNOWN
    }
}
