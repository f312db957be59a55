/*
 * Packs many small pieces of behavior into one reusable two-argument function object, picking a
 * branch from the kind value fixed at construction. Most branches treat p1 as a Composer and p2 as
 * an Int of change flags, and they share one guard: content is emitted only when shouldExecute
 * allows it, and skipToGroupEnd runs otherwise. Other branches ignore p2 and forward to a screen
 * or preview function with a constant flag, or resolve a serializer from a KClass and a list.
 * Kinds 0 and 13 ignore p1 and return plain values built from p2. Any kind outside 0 to 28,
 * including negative ones, falls through to the last variant-selector branch.
 */
package app.ui.composables

import app.R
import app.cart2.ProductSamples
import app.checkout.ProductOptionsKt
import app.haptics.HapticsSpacing
import app.nfc.ui.ColorPalette
import app.nfc.ui.ColorPaletteLocal
import app.nfc.ui.Icon
import app.nfc.ui.MaterialColors
import app.nfc.ui.Text
import app.nfc.ui.TypographyLocal
import app.payment.PaymentScreens
import app.preload.ui.AccountScreensKt
import app.recomposer.ComposeHelper
import app.recomposer.Composer
import app.recomposer.ComposerConstants
import app.selection.SelectionLambda
import app.serialization.TypeResolver
import app.snackbar.SnackbarKt
import app.topup.ui.TopUpComposablesKt
import app.ui.dialog.AvatarButtonStyle
import app.ui.dialog.ButtonShell
import app.ui.dialog.ButtonStyle
import app.ui.dialog.CustomButtonStyle
import app.ui.dialog.SecondaryButtonStyle
import app.ui.graphics.ColorAlpha
import app.ui.layout.Orientation
import app.ui.modifier.EmptyModifier
import app.ui.scaffold.ScaffoldPadding
import app.ui.style.ButtonColors
import app.ui.text.ColorFilterSpec
import theme.BorderDefaults
import app.ui.theme.ThemeLambda
import app.ui2.AppContentDescriptions
import app.ui2.ErrorPainterFactory
import app.ui2.ImagePainterFactory
import app.ui2.LogoPainter
import app.ui2.PainterFactory
import app.ui2.ReflectionSerializerLookup
import app.ui2.SerializerResolver
import app.ui2.StringResources
import app.ui2.TextButtons
import app.util.RefreshErrorKind
import kotlin.reflect.KClass

/** Shared two-argument lambda; [kind] selects which composable, saver or serializer lookup runs. */
class ComposeContentLambda(val kind: Int) : (Any?, Any?) -> Any? {

    /** The first argument is ignored. */
    constructor(ignored: Int, kind: Int) : this(kind)

    /**
     * The casts fail with ClassCastException when a caller pairs a kind with arguments of the
     * wrong types, so each call site must pass the shapes its branch expects.
     */
    override operator fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? = when (kind) {
        // An empty mapped result is returned as null rather than as an empty value, so callers can
        // tell "nothing" apart from a filled result.
        0 -> ((p2 as TeamList).mapped().ifEmpty { null })
        1 -> {
            val c = p1 as Composer
            val changed = p2 as Int
            // Only bit 0 and the low two bits of changed are examined: for changed = 3 the second
            // argument is true (3 and 3 is 3), while for changed = 6 it is false (6 and 3 is 2).
            // When the check fails, skipToGroupEnd runs and nothing is emitted.
            if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // The tint is the palette's onSurface read through ColorPaletteLocal, lowered to
                // 0.7 alpha, and the content description is the localized close string.
                Icon(TextButtons.closeIcon(), StringResources.stringResource(R.string.close, c), null, ColorAlpha.withAlpha(0.7f, (c.consume(ColorPaletteLocal) as ColorPalette).onSurface), c, 0, 4)
            } else {
                c.skipToGroupEnd()
            }
        }
        2 -> {
            val c = p1 as Composer
            val changed = p2 as Int
            if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // The error icon is sized with 24f, and the string "error_icon" is attached
                // through a_2.a around that size modifier.
                ButtonShell.Button(ErrorPainterFactory.icon(), androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.c, 24f), "error_icon"), SecondaryButtonStyle.Default, ButtonColors.Primary, false, null, null, c, 224688, 64)
            } else {
                c.skipToGroupEnd()
            }
        }
        // Kinds 3, 4, 12, 16, 23 and 24 ignore p2 and pass updateChangedFlags(1) instead of the
        // caller's flags, so the forwarded function receives the same flag value on every call.
        3 -> PaymentScreens.paymentProcessing(ComposeHelper.updateChangedFlags(1), p1 as Composer)
        4 -> PaymentScreens.previewRandomFloats(ComposeHelper.updateChangedFlags(1), p1 as Composer)
        5 -> {
            val c = p1 as Composer
            val changed = p2 as Int
            if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // Kinds 5 to 8 differ only in the string resource they show, and every other Text
                // argument stays at the values repeated in these branches.
                Text(StringResources.stringResource(R.string.error_generic, c), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
            } else {
                c.skipToGroupEnd()
            }
        }
        6 -> {
            val c = p1 as Composer
            val changed = p2 as Int
            if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                Text(StringResources.stringResource(R.string.error_phone_required, c), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
            } else {
                c.skipToGroupEnd()
            }
        }
        7 -> {
            val c = p1 as Composer
            val changed = p2 as Int
            if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                Text(StringResources.stringResource(R.string.navigation_error, c), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
            } else {
                c.skipToGroupEnd()
            }
        }
        8 -> {
            val c = p1 as Composer
            val changed = p2 as Int
            if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                Text(StringResources.stringResource(R.string.account_error, c), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
            } else {
                c.skipToGroupEnd()
            }
        }
        9 -> {
            val c = p1 as Composer
            val changed = p2 as Int
            if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // Unlike kinds 5 to 8, this text takes the palette's primary color and
                // ColorFilterSpec.Default, which is why its trailing integer arguments differ from
                // theirs.
                Text(StringResources.stringResource(R.string.error, c), null, (c.consume(ColorPaletteLocal) as ColorPalette).primary, 0L, ColorFilterSpec.Default, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 1572864, 0, 262074)
            } else {
                c.skipToGroupEnd()
            }
        }
        10 -> {
            val c = p1 as Composer
            val changed = p2 as Int
            if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // The literal "Error" is passed directly and never goes through StringResources.
                Text("Error", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142)
            } else {
                c.skipToGroupEnd()
            }
        }
        11 -> {
            val c = p1 as Composer
            val changed = p2 as Int
            if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // The avatar button uses an 8f modifier on EmptyModifier, the description "User
                // Avatar", and a tint wrapping the palette's onPrimary color.
                ButtonShell.Button(
                    SerializerResolver.avatarIcon(),
                    androidx.compose.foundation.layout.a_2.k(EmptyModifier.Instance, 8f),
                    AvatarButtonStyle.Default,
                    ButtonColors.Medium,
                    false,
                    "User Avatar",
                    ColorAlpha((c.consume(ColorPaletteLocal) as ColorPalette).onPrimary),
                    c,
                    224688,
                    0
                )
            } else {
                c.skipToGroupEnd()
            }
        }
        12 -> AccountScreensKt.SectionDivider(ComposeHelper.updateChangedFlags(1), p1 as Composer)
        13 -> {
            // p1 is unused here, and the result is a two-element list. For an item whose
            // orientation is vertical it holds the item's key followed by true, otherwise the key
            // followed by false.
            val t = p2 as RefreshErrorKind
            listOf(t.item.key(), t.orientation.value == Orientation.Vertical)
        }
        14 -> {
            val c = p1 as Composer
            val changed = p2 as Int
            if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // Kinds 14 and 15 behave the same. Kind 16 calls the same preview without the
                // shouldExecute guard.
                SnackbarKt.snackbarPreview(0, c)
            } else {
                c.skipToGroupEnd()
            }
        }
        15 -> {
            val c = p1 as Composer
            val changed = p2 as Int
            if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                SnackbarKt.snackbarPreview(0, c)
            } else {
                c.skipToGroupEnd()
            }
        }
        16 -> SnackbarKt.snackbarPreview(ComposeHelper.updateChangedFlags(1), p1 as Composer)
        17 -> {
            val t = p2 as List<*>
            // p1 must be a KClass and p2 a list. The non-null assertion on mapTypes throws
            // NullPointerException if the mapping yields null, so that case never reaches
            // serializerFor.
            SerializerResolver.serializerFor(p1 as KClass<*>, SerializerResolver.mapTypes(TypeResolver.Default, t, true)!!, io.ktor.http.c_2(t, 1))
        }
        18 -> {
            val t = p2 as List<*>
            // This is kind 17's lookup with 2 instead of 1 as the second argument to c_2. A
            // non-null serializer is wrapped by ReflectionSerializerLookup.nullable, and a null
            // lookup result stays null.
            SerializerResolver.serializerFor(
                p1 as KClass<*>,
                SerializerResolver.mapTypes(TypeResolver.Default, t, true)!!,
                io.ktor.http.c_2(t, 2)
            )?.let { x -> ReflectionSerializerLookup.nullable(x) }
        }
        19 -> {
            val c = p1 as Composer
            val changed = p2 as Int
            if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // The spacer is emitted inside a replace group opened with this fixed key. The
                // end(false) call two lines down closes it, so the two calls must stay paired
                // inside this branch.
                c.startReplaceGroup(74137773)
                // The spacer's height modifier takes HapticsSpacing.Medium on top of
                // EmptyModifier.
                ScaffoldPadding.Spacer(c, androidx.compose.foundation.layout.c_2.h(EmptyModifier.Instance, HapticsSpacing.Medium))
                c.end(false)
            } else {
                c.skipToGroupEnd()
            }
        }
        20 -> {
            val c = p1 as Composer
            val changed = p2 as Int
            if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // This is the same button shape as kind 2, but with AppContentDescriptions' icon
                // at 20f and without the attached string.
                ButtonShell.Button(AppContentDescriptions.icon(), androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.c, 20f), SecondaryButtonStyle.Default, ButtonColors.Primary, false, null, null, c, 224688, 64)
            } else {
                c.skipToGroupEnd()
            }
        }
        21 -> {
            val c = p1 as Composer
            val changed = p2 as Int
            if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // The style is built on every emission from full alpha and the primary color
                // returned by BorderDefaults.currentColors for this composer, and the string
                // "success_icon" is attached to the 20f modifier.
                ButtonShell.Button(PainterFactory.successPainter(), androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.c, 20f), "success_icon"), CustomButtonStyle(ColorAlpha.Full, BorderDefaults.currentColors(c).primary), ButtonColors.Primary, false, null, null, c, 224304, 64)
            } else {
                c.skipToGroupEnd()
            }
        }
        22 -> {
            val c = p1 as Composer
            val changed = p2 as Int
            if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // The warning icon uses ButtonStyle.Default instead of the secondary style used by
                // the error and content-description buttons.
                ButtonShell.Button(ImagePainterFactory.warningPainter(), androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.c, 20f), ButtonStyle.Default, ButtonColors.Primary, false, null, null, c, 224688, 64)
            } else {
                c.skipToGroupEnd()
            }
        }
        23 -> TopUpComposablesKt.emptyStateMessage(ComposeHelper.updateChangedFlags(1), p1 as Composer)
        24 -> TopUpComposablesKt.waitingMessage(ComposeHelper.updateChangedFlags(1), p1 as Composer)
        25 -> {
            val c = p1 as Composer
            val changed = p2 as Int
            if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // The promotion tag gets 6f and 2f padding through a_2.l, ColorFilterSpec.Tinted,
                // and the textStyle from the value read through TypographyLocal.
                Text(StringResources.stringResource(R.string.promotion_tag, c), androidx.compose.foundation.layout.a_2.l(EmptyModifier.Instance, 6f, 2f), 0L, 0L, ColorFilterSpec.Tinted, null, 0L, null, null, 0L, 0, false, 0, 0, (c.consume(TypographyLocal) as MaterialColors).textStyle, c, 1572912, 0, 131004)
            } else {
                c.skipToGroupEnd()
            }
        }
        26 -> {
            val c = p1 as Composer
            val changed = p2 as Int
            if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // The logo icon has a null content description and an 18f size modifier.
                Icon(LogoPainter.painter(), null, androidx.compose.foundation.layout.c_2.h(EmptyModifier.Instance, 18f), 0L, c, 432, 8)
            } else {
                c.skipToGroupEnd()
            }
        }
        27 -> {
            val c = p1 as Composer
            val changed = p2 as Int
            if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // Callbacks are created once and kept across recompositions
                var onSelect = c.rememberedValue()
                // Identity comparison with ComposerConstants.Empty is how an unset slot is
                // detected. A new SelectionLambda is built only in that case and stored right
                // away, so later passes reuse the stored instance.
                if (onSelect === ComposerConstants.Empty) {
                    onSelect = SelectionLambda(5)
                    c.updateRememberedValue(onSelect)
                }
                var onClose = c.rememberedValue()
                if (onClose === ComposerConstants.Empty) {
                    onClose = ThemeLambda(6)
                    c.updateRememberedValue(onClose)
                }
                // Kind 27 passes an empty map, so no option starts with a stored count. It is the
                // only selector branch with no preset entry.
                ProductOptionsKt.VariantSelector(ProductSamples.sized, "ARS", emptyMap<String, Int>(), onSelect as (Any?, Any?, Any?) -> Any?, onClose as () -> Any?, c, 28080)
            } else {
                c.skipToGroupEnd()
            }
        }
        28 -> {
            val c = p1 as Composer
            val changed = p2 as Int
            if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // Kind 28 starts with "M" mapped to 2 and uses SelectionLambda(6). The close
                // callback is ThemeLambda(6), the same as in kinds 27 and the else branch.
                val options = mapOf("M" to 2)
                var onSelect = c.rememberedValue()
                if (onSelect === ComposerConstants.Empty) {
                    onSelect = SelectionLambda(6)
                    c.updateRememberedValue(onSelect)
                }
                var onClose = c.rememberedValue()
                if (onClose === ComposerConstants.Empty) {
                    onClose = ThemeLambda(6)
                    c.updateRememberedValue(onClose)
                }
                // Kinds 27 and 28 both use ProductSamples.sized, while the else branch switches to
                // ProductSamples.basic.
                ProductOptionsKt.VariantSelector(ProductSamples.sized, "ARS", options, onSelect as (Any?, Any?, Any?) -> Any?, onClose as () -> Any?, c, 28080)
            } else {
                c.skipToGroupEnd()
            }
        }
        else -> {
            // This branch catches every kind not listed above, not just 29, so an unexpected kind
            // still renders this selector instead of failing.
            val c = p1 as Composer
            val changed = p2 as Int
            if (c.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // The single entry "default" mapped to 0 pairs with ProductSamples.basic and
                // SelectionLambda(4) below.
                val options = mapOf("default" to 0)
                var onSelect = c.rememberedValue()
                if (onSelect === ComposerConstants.Empty) {
                    onSelect = SelectionLambda(4)
                    c.updateRememberedValue(onSelect)
                }
                var onClose = c.rememberedValue()
                if (onClose === ComposerConstants.Empty) {
                    onClose = ThemeLambda(6)
                    c.updateRememberedValue(onClose)
                }
                ProductOptionsKt.VariantSelector(ProductSamples.basic, "ARS", options, onSelect as (Any?, Any?, Any?) -> Any?, onClose as () -> Any?, c, 28080)
            } else {
                c.skipToGroupEnd()
            }
        }
    }
}
