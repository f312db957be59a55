/*
 * One two-argument function object whose behavior is fixed by kind at construction. Most kinds
 * ignore both arguments, call a picker, product, transfer or status function, or draw a spacer or
 * image, and then return Unit. Kinds 4 and 5 instead act as fold steps over coroutine context
 * elements: p1 is the running accumulator, p2 the next element, and they return the new
 * accumulator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.checkout

import M4.C0
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.IconStyle
import app.product.ProductActionRowPreview
import app.product.ProductQuantityControlPreview
import app.product.TokenChip
import app.product.VariantChips
import app.status.QrBrand
import app.status.showStaticQrCode
import app.transfer.ActionButtons
import app.transfer.ConfirmationButtons
import app.transfer.EmptyStateContent
import app.transfer.WaitingForDeviceContent
import app.transfer.showSuccessContent
import app.wallet.model.Token
import java.math.BigDecimal
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class PreviewLambda(val kind: Int) : (Any?, Any?) -> Any? {

      /**
       * The first argument is discarded; only kind is kept.
       */
      constructor(ignored: Int, kind: Int) : this(kind)

      override fun invoke(p1: Any?, p2: Any?): Any? {
        // Kinds 0 and 2 differ only in the boolean flag, kind 1 passes no selected symbol, and
        // kind 3 uses its own two-token list with "FEST" selected; all callbacks do nothing.
        when (kind) {
         0 -> TokenPicker(sampleTokens(), "ARS", false, {}, {})
         1 -> TokenPicker(sampleTokens(), null, false, {}, {})
         2 -> TokenPicker(sampleTokens(), "ARS", true, {}, {})
         3 -> {
                TokenPicker(listOf(
                    Token(1, "Fest Token", "FEST", BigDecimal.ONE, 450),
                    Token(2, "Pesos Argentinos", "ARS", BigDecimal.ONE, 482)
                ), "FEST", false, {}, {})
            }
         4 -> {
                // Coroutine context description: elements joined with ", "
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // Folding elements A then B from an empty string gives "A", then "A, B".
                return if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
         5 -> {
                // Coroutine context sum: the interceptor is always kept as the last element
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // Removing the element's key first means an element with a key already present
                // replaces the old one instead of appearing twice.
                val removed = acc.minusKey(element.key)
                // An accumulator holding nothing but this key collapses to the bare element.
                return if (removed === EmptyCoroutineContext) {
                    element
                } else {
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        CombinedContext(removed, element)
                    } else {
                        // Example: accumulator [Job, Dispatcher] plus Name gives interceptor
                        // Dispatcher, left Job, result ((Job, Name), Dispatcher), so the
                        // interceptor stays outermost.
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            // Reached when the interceptor was the only other element, giving
                            // (element, interceptor).
                            CombinedContext(element, interceptor)
                        } else {
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
            }
         // Kinds 6 to 13 call four functions twice each, so the pairs 6 and 10, 7 and 12, 8 and
         // 13, 9 and 11 produce the same output.
         6 -> ProductQuantityControlPreview()
         7 -> ProductActionRowPreview()
         8 -> TokenChip()
         9 -> VariantChips()
         10 -> ProductQuantityControlPreview()
         11 -> VariantChips()
         12 -> ProductActionRowPreview()
         13 -> TokenChip()
         14 -> ConfirmationButtons(
                onConfirm = {},
                onCancel = {}
            )
         15 -> ActionButtons(
                onSend = {},
                onCancel = {}
            )
         // Kind 16 shows a static success QR code with the "success_icon" test tag, filling its
         // space inside 20dp padding and tinted onPrimary.
         16 -> showStaticQrCode(
                C0.b(),
                Modifier.Companion.fillMaxSize().padding(20.dp).testTag("success_icon"),
                QrBrand.Success,
                IconStyle.Plain,
                false,
                stringResource(2131755500),
                MaterialTheme.colorScheme.onPrimary
            )
         17 -> EmptyStateContent()
         18 -> WaitingForDeviceContent()
         19 -> showSuccessContent()
         20 -> Spacer(Modifier.Companion.size(24.dp))
         else -> Box(contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(2131230847),
                    contentDescription = stringResource(2131755413),
                    modifier = Modifier.Companion.size(34.dp).padding(2.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
        // Every kind except 4 and 5, which return early, ends here with Unit.
        return Unit
      }
}
