/*
 * Turns each ApiException subtype into a user-facing string from the app's resources, passing a
 * detail from the exception where the string takes an argument. Several imports are aliased, so
 * the type names in the branches are those aliases, not the declared class names.
 */
package app.ui.wallet

import android.content.Context
import app.nfc2.ApiException
import app.nfc2.CardBlockedException
import app.nfc2.TagLostException as CardReadException
import app.nfc2.CardRemovedDuringWriteException as CardWriteException
import app.nfc2.HceMessageException
import app.nfc2.HceStatusException
import app.nfc2.OperationTimeoutException as HceTimeoutException
import app.nfc2.HceTransportException
import app.nfc2.InsufficientBalanceException
import app.nfc2.InvalidInputException as LimitExceededException
import app.nfc2.MalformedHceResponseException
import app.nfc2.NfcDisabledException as NetworkUnavailableException
import app.nfc2.NotReadyException
import app.nfc2.PhoneRejectedException
import app.nfc2.UnknownHceFailure as ServerErrorException
import app.nfc2.SecurityViolationException as SessionExpiredException
import app.nfc2.TokenListFullException
import app.nfc2.TokenNotFoundException
import app.nfc2.CardNotInitializedException as UnsupportedCardException
import app.nfc2.WristbandRemovedException

/**
 * Only the resource and, for the parameterized strings, a field of the exception (maxTokens,
 * message, tokenId or phoneStatus) decide the text; for ServerErrorException a null message is
 * replaced by an empty string.
 */
fun ApiException.resolveMessage(context: Context): String {
    // With no else branch this when must be exhaustive, so ApiException is sealed and a new
    // subtype will not compile until it gets a branch here; branches are tested top to bottom, so
    // a subtype of a listed type takes the first branch that matches.
    return when (this) {
        is WristbandRemovedException -> context.getString(2131755427)
        is InsufficientBalanceException -> context.getString(2131755426)
        is CardBlockedException -> context.getString(2131755441)
        is NotReadyException -> context.getString(2131755436)
        is HceTransportException -> context.getString(2131755423)
        is MalformedHceResponseException -> context.getString(2131755437)
        is HceMessageException -> context.getString(2131755434)
        is CardReadException -> context.getString(2131755425)
        is CardWriteException -> context.getString(2131755435)
        is HceTimeoutException -> context.getString(2131755422)
        is TokenListFullException -> context.getString(2131755439, maxTokens)
        is HceStatusException -> context.getString(2131755438, message)
        is LimitExceededException -> context.getString(2131755432, message)
        is ServerErrorException -> context.getString(2131755433, message ?: "")
        is TokenNotFoundException -> context.getString(2131755421, tokenId)
        is SessionExpiredException -> context.getString(2131755431)
        is PhoneRejectedException -> context.getString(2131755430, phoneStatus)
        is NetworkUnavailableException -> context.getString(2131755429)
        is UnsupportedCardException -> context.getString(2131755440)
    }
}
