/*
 * Supplies numbered content callbacks for the registration screens. Most slots draw one string
 * resource through Text.render. Slot 8 builds a card body holding a warning icon and a text, and
 * slot 19 draws a scanner icon above a label. Slots 13 to 15 pass their three arguments on to
 * HttpRequestRetryConfig and return that call's result. The info and scanner icon vectors are
 * built on first use, stored in InfoIconCache.icon and QrCodeIconCache.icon, and reused by every
 * later call and instance.
 */
package app.registration

import buttons.ButtonColors
import callbacks.ScreenCallbacks
import color.ColorAlpha
import color.SolidColorBrush
import app.ui.dialog.ButtonShell
import dialog.ButtonStyle
import filters.ColorFilterSpec
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryShouldRetryContext
import io.ktor.client.request.HttpRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import layout.Arrangement
import layout.CardScope
import layout.ColumnPolicies
import layout.ColumnScope
import layout.ScaffoldPadding
import node.NodeOps
import pathutil.PathSteps
import app.recomposer.ComposeHelper
import runtime.Composer
import runtime.NodeUpdates
import app.nfc.ui.ColorPalette
import app.nfc.ui.ColorPaletteLocal
import ui.ContentColorLocal
import app.nfc.ui.Icon
import app.nfc.ui.MaterialColors
import app.nfc.ui.Text
import app.nfc.ui.TypographyLocal
import ui2.InfoIconCache
import ui2.QrCodeIconCache
import app.ui2.StringResources
import uicore.Alignment
import uicore.ModifierMaterializer
import uicore.ModifierRoot
import vector.IconColors
import vector.ImageVectorBuilder
import vectorpath.PathBuilder

/**
 * slotIndex is fixed when the object is built and picks the branch each time invoke runs, so one
 * instance always plays the same role. Any value outside 0 to 28, negatives included, falls to the
 * else branch.
 */
class ButtonPreviewSlots(@JvmField val slotIndex: Int) : ScreenCallbacks {
    /**
     * The arguments must have the types the chosen branch casts them to, or a ClassCastException
     * is thrown before anything is drawn. Composable slots return Unit from the end of the method;
     * only slots 13 to 15 return early with another value.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Read once for every call, but only slots 8 and 19 use it to build their modifiers.
        val modifierRoot = ModifierRoot.instance
        // Each index selects one button label, the warning card body or a retry predicate.
        when (slotIndex) {
            // Slot 0 draws string resource 2131755540 with every other Text.render argument left
            // at its default.
            0 -> {
                // The cast only checks the receiver's type and throws if it is wrong; the scope
                // value is not read after it.
                p1 as ColumnScope
                // The Composer and the Int flags come in as untyped arguments and are cast here; a
                // null or boxed value of another type throws.
                val composer = p2 as Composer
                val changed = p3 as Int
                // The first argument is bit 0 of changed, and the second is false only when bits 0
                // and 4 read exactly 16. For example, changed = 16 gives (0, false), changed = 17
                // gives (1, true) and changed = 0 gives (0, true).
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Slots 2, 3 and 5 draw this same resource id, so changing one label leaves
                    // the others as they are.
                    Text.render(StringResources.get(2131755540, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142)
                } else {
                    // When shouldExecute returns false, the slot draws nothing this pass and moves
                    // the composer past its group.
                    composer.skipToGroupEnd()
                }
            }

            // Slot 1 draws string resource 2131755575 with the same default arguments as slot 0.
            1 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Same flag check as slot 0; every composable slot uses this exact expression.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text.render(StringResources.get(2131755575, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Slot 2 repeats slot 0 and draws resource 2131755540.
            2 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text.render(StringResources.get(2131755540, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Slot 3 also draws resource 2131755540.
            3 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text.render(StringResources.get(2131755540, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Slot 4 draws string resource 2131755574.
            4 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text.render(StringResources.get(2131755574, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Slot 5 is the fourth slot that draws resource 2131755540.
            5 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text.render(StringResources.get(2131755540, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Slots 6 and 7 both draw string resource 2131755542.
            6 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text.render(StringResources.get(2131755542, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Slot 7 matches slot 6 line for line.
            7 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text.render(StringResources.get(2131755542, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            8 -> {
                // Slot 8 is the only slot whose receiver is a CardScope; a ColumnScope passed here
                // throws.
                p1 as CardScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Built before the node starts because it is materialized below and set on the
                    // node along with the other properties.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.k(modifierRoot, 16)
                    // Lays the children out as a column with spacing 12 and start alignment; the
                    // result is stored on the node by the first NodeUpdates call.
                    val measurePolicy = ColumnPolicies.column(Arrangement.spacedBy(12), Alignment.start, composer, 6)
                    // The hash is computed before the node starts and is compared with the
                    // remembered value further down to decide whether to write it again.
                    val hashCode = composer.compoundKeyHash.hashCode()
                    // Captured before the node opens so the same locals are written to the new or
                    // reused node.
                    val locals = composer.currentLocals()
                    // Turns the modifier into the form stored on the node; it is written last of
                    // the four node properties.
                    val modifier = ModifierMaterializer.materialize(composer, paddedModifier)
                    val factory = NodeOps.create
                    // Opens the node; every call down to end(true) runs inside it, so the icon,
                    // warning button and text must stay between the two.
                    composer.startReusableNode()
                    // On the first composition a node is created from the factory; on later passes
                    // the node already in place is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // These writes apply to whichever node was just created or reused, in the
                    // order measure policy, locals, key hash, modifier.
                    NodeUpdates.set(NodeOps.setMeasurePolicy, composer, measurePolicy)
                    NodeUpdates.set(NodeOps.setLocals, composer, locals)
                    val setKeyHash = NodeOps.setCompoundKeyHash
                    // The key hash is only written again when it changed or the node is new.
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        // Takes the same hash both as the key and as the value to store, together
                        // with the setter that writes it to the node.
                        ComposeHelper.updateCompoundKey(hashCode, composer, hashCode, setKeyHash)
                    }
                    NodeUpdates.set(NodeOps.setModifier, composer, modifier)
                    // Built only once; every later pass and every instance reads this cached
                    // vector.
                    var infoIcon = InfoIconCache.icon
                    if (infoIcon == null) {
                        // A 24 by 24 vector named Outlined.Info; the path coordinates below are in
                        // that 24 unit space.
                        val builder = ImageVectorBuilder("Outlined.Info", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = IconColors.fillType
                        val fill = SolidColorBrush(ColorAlpha.defaultFill)
                        val path = PathBuilder(2)
                        // Traces a 2 by 2 square: (11,7) to (13,7) to (13,9) to (11,9), then
                        // closed.
                        path.moveTo(11.0f, 7.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.close()
                        // Starts another subpath from the given numbers; the relative move of -2
                        // and the close after it finish that shape.
                        PathSteps.moveAndLines(path, 11.0f, 11.0f, 2.0f, 6.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.close()
                        // Outer circle around (12,12) with radius 10: the curve runs from (12,2)
                        // to (2,12), then relative steps reach (12,22) and (22,12), and the last
                        // curve returns to (12,2).
                        path.moveTo(12.0f, 2.0f)
                        path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                        path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                        path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                        path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
                        path.close()
                        // Inner circle of radius 8 on the same centre: from (12,20) the steps
                        // reach (4,12), (12,4), (20,12) and back to (12,20).
                        path.moveTo(12.0f, 20.0f)
                        path.curveToRelative(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
                        path.reflectiveCurveToRelative(3.59f, -8.0f, 8.0f, -8.0f)
                        path.reflectiveCurveToRelative(8.0f, 3.59f, 8.0f, 8.0f)
                        path.reflectiveCurveToRelative(-3.59f, 8.0f, -8.0f, 8.0f)
                        path.close()
                        // All subpaths go in as one path with one solid fill, so the whole icon is
                        // painted in a single colour.
                        ImageVectorBuilder.addPath(builder, path.nodes, fill)
                        infoIcon = builder.build()
                        // Stored so the null check above skips the whole build on every later
                        // call.
                        InfoIconCache.icon = infoIcon
                    }
                    // Draws the cached icon with test tag warning_icon, the warning style and
                    // medium colours, and passes Warning information as its description text.
                    ButtonShell.draw(
                        infoIcon,
                        androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.c_2.h(modifierRoot, 20), "warning_icon"),
                        ButtonStyle.warning,
                        ButtonColors.Medium,
                        false,
                        "Warning information",
                        null,
                        composer,
                        224688,
                        64,
                    )
                    // The warning body text, shown under the tag warning_text in the column after
                    // the icon.
                    val mutableContent: String = StringResources.get(2131755571, composer)
                    // The typography local is cast to MaterialColors to read bodyStyle; a provided
                    // value of another type throws here.
                    val bodyStyle = (composer.consume(TypographyLocal.local) as MaterialColors).bodyStyle
                    // The text colour comes from the palette's noticeText and not from the default
                    // content colour.
                    val textColor = (composer.consume(ColorPaletteLocal.local) as ColorPalette).noticeText
                    Text.render(mutableContent, androidx.compose.ui.platform.a_2.a(modifierRoot, "warning_text"), textColor, 0L, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, bodyStyle, composer, 48, 0, 131064)
                    // Closes the node opened by startReusableNode; leaving out this call or adding
                    // a second one would throw the composer's groups off balance.
                    composer.end(true)
                } else {
                    // Skipping leaves the node and its children from the previous pass in place.
                    composer.skipToGroupEnd()
                }
            }

            // Slot 9 draws resource 2131755848 with ColorFilterSpec.emphasis.
            9 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The emphasis slots pass 1572864 and 262078 where plain slots pass 0 and
                    // 262142; keep both numbers together with the emphasis argument when copying a
                    // slot.
                    Text.render(StringResources.get(2131755848, composer), null, 0L, 0L, ColorFilterSpec.emphasis, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, composer, 1572864, 0, 262078)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Slot 10 draws resource 2131755849 with emphasis, like slot 9.
            10 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text.render(StringResources.get(2131755849, composer), null, 0L, 0L, ColorFilterSpec.emphasis, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, composer, 1572864, 0, 262078)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Slot 11 draws resource 2131755857 with emphasis.
            11 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text.render(StringResources.get(2131755857, composer), null, 0L, 0L, ColorFilterSpec.emphasis, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, composer, 1572864, 0, 262078)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Slot 12 draws resource 2131755847 without emphasis.
            12 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text.render(StringResources.get(2131755847, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Slot 13 passes the retry context, request and response unchanged and returns that
            // call's result in place of Unit.
            13 -> return HttpRequestRetryConfig.f(p1 as HttpRetryShouldRetryContext, p2 as HttpRequest, p3 as HttpResponse)
            // Slot 14 takes a request builder and a Throwable rather than a request and response;
            // wrong types throw on the cast.
            14 -> return HttpRequestRetryConfig.h(p1 as HttpRetryShouldRetryContext, p2 as HttpRequestBuilder, p3 as Throwable)
            // Slot 15 has the same argument types as slot 13 but calls another member.
            15 -> return HttpRequestRetryConfig.c(p1 as HttpRetryShouldRetryContext, p2 as HttpRequest, p3 as HttpResponse)
            // Slot 16 draws resource 2131755166 with emphasis.
            16 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text.render(StringResources.get(2131755166, composer), null, 0L, 0L, ColorFilterSpec.emphasis, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, composer, 1572864, 0, 262078)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Slot 17 draws string resource 2131755219.
            17 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text.render(StringResources.get(2131755219, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Slot 18 draws string resource 2131755227.
            18 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text.render(StringResources.get(2131755227, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Slot 19 draws a scanner icon, an 8 unit spacer and an emphasised label, in that
            // order.
            19 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Cached the same way as the info icon in slot 8, in its own holder.
                    var qrIcon = QrCodeIconCache.icon
                    if (qrIcon == null) {
                        val builder = ImageVectorBuilder("Outlined.QrCodeScanner", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false,
                            96)
                        val fillType = IconColors.fillType
                        val fill = SolidColorBrush(ColorAlpha.defaultFill)
                        val path = PathBuilder(2)
                        // Inner square of the first corner block, 3 by 3 from (6.5,6.5) to
                        // (9.5,9.5).
                        path.moveTo(9.5f, 6.5f)
                        path.verticalLineToRelative(3.0f)
                        path.horizontalLineToRelative(-3.0f)
                        path.verticalLineToRelative(-3.0f)
                        path.horizontalLineTo(9.5f)
                        // Outer square around it, 6 by 6 from (5,5) to (11,11).
                        path.moveTo(11.0f, 5.0f)
                        path.horizontalLineTo(5.0f)
                        path.verticalLineToRelative(6.0f)
                        path.horizontalLineToRelative(6.0f)
                        path.verticalLineTo(5.0f)
                        path.lineTo(11.0f, 5.0f)
                        path.close()
                        // The same pair of squares moved down to y 13, spanning y 13 to 19.
                        path.moveTo(9.5f, 14.5f)
                        path.verticalLineToRelative(3.0f)
                        path.horizontalLineToRelative(-3.0f)
                        path.verticalLineToRelative(-3.0f)
                        path.horizontalLineTo(9.5f)
                        path.moveTo(11.0f, 13.0f)
                        path.horizontalLineTo(5.0f)
                        path.verticalLineToRelative(6.0f)
                        path.horizontalLineToRelative(6.0f)
                        path.verticalLineTo(13.0f)
                        path.lineTo(11.0f, 13.0f)
                        path.close()
                        // The third block at the top right, x 13 to 19 and y 5 to 11.
                        path.moveTo(17.5f, 6.5f)
                        path.verticalLineToRelative(3.0f)
                        path.horizontalLineToRelative(-3.0f)
                        path.verticalLineToRelative(-3.0f)
                        path.horizontalLineTo(17.5f)
                        path.moveTo(19.0f, 5.0f)
                        path.horizontalLineToRelative(-6.0f)
                        path.verticalLineToRelative(6.0f)
                        path.horizontalLineToRelative(6.0f)
                        path.verticalLineTo(5.0f)
                        path.lineTo(19.0f, 5.0f)
                        path.close()
                        // Begins a grid of 1.5 by 1.5 squares across x 13 to 19 and y 13 to 19.
                        path.moveTo(13.0f, 13.0f)
                        path.horizontalLineToRelative(1.5f)
                        path.verticalLineToRelative(1.5f)
                        path.horizontalLineTo(13.0f)
                        path.verticalLineTo(13.0f)
                        path.close()
                        path.moveTo(14.5f, 14.5f)
                        path.horizontalLineTo(16.0f)
                        path.verticalLineTo(16.0f)
                        path.horizontalLineToRelative(-1.5f)
                        path.verticalLineTo(14.5f)
                        path.close()
                        path.moveTo(16.0f, 13.0f)
                        path.horizontalLineToRelative(1.5f)
                        path.verticalLineToRelative(1.5f)
                        path.horizontalLineTo(16.0f)
                        path.verticalLineTo(13.0f)
                        path.close()
                        // Adds one more grid square from the given numbers, closed by the absolute
                        // lines after it.
                        PathSteps.moveAndLines(path, 13.0f, 16.0f, 1.5f, 1.5f)
                        path.horizontalLineTo(13.0f)
                        path.verticalLineTo(16.0f)
                        path.close()
                        path.moveTo(14.5f, 17.5f)
                        path.horizontalLineTo(16.0f)
                        path.verticalLineTo(19.0f)
                        path.horizontalLineToRelative(-1.5f)
                        path.verticalLineTo(17.5f)
                        path.close()
                        PathSteps.moveAndLines(path, 16.0f, 16.0f, 1.5f, 1.5f)
                        path.horizontalLineTo(16.0f)
                        path.verticalLineTo(16.0f)
                        path.close()
                        path.moveTo(17.5f, 14.5f)
                        path.horizontalLineTo(19.0f)
                        path.verticalLineTo(16.0f)
                        path.horizontalLineToRelative(-1.5f)
                        path.verticalLineTo(14.5f)
                        path.close()
                        path.moveTo(17.5f, 17.5f)
                        path.horizontalLineTo(19.0f)
                        path.verticalLineTo(19.0f)
                        path.horizontalLineToRelative(-1.5f)
                        path.verticalLineTo(17.5f)
                        path.close()
                        // Top right corner bracket, 2 units thick: (22,7) to (20,7) to (20,4) to
                        // (17,4) to (17,2) to (22,2) and back up to (22,7).
                        path.moveTo(22.0f, 7.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.verticalLineTo(4.0f)
                        path.horizontalLineToRelative(-3.0f)
                        path.verticalLineTo(2.0f)
                        path.horizontalLineToRelative(5.0f)
                        path.verticalLineTo(7.0f)
                        path.close()
                        // Bottom right bracket, built the same way from (22,22).
                        path.moveTo(22.0f, 22.0f)
                        path.verticalLineToRelative(-5.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.verticalLineToRelative(3.0f)
                        path.horizontalLineToRelative(-3.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineTo(22.0f)
                        path.close()
                        // Bottom left bracket, built from (2,22).
                        path.moveTo(2.0f, 22.0f)
                        path.horizontalLineToRelative(5.0f)
                        path.verticalLineToRelative(-2.0f)
                        path.horizontalLineTo(4.0f)
                        path.verticalLineToRelative(-3.0f)
                        path.horizontalLineTo(2.0f)
                        path.verticalLineTo(22.0f)
                        path.close()
                        // Top left bracket, from (2,2) down to (2,7) and across to (7,2).
                        path.moveTo(2.0f, 2.0f)
                        path.verticalLineToRelative(5.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineTo(4.0f)
                        path.horizontalLineToRelative(3.0f)
                        path.verticalLineTo(2.0f)
                        path.horizontalLineTo(2.0f)
                        path.close()
                        // Like the info icon, every subpath shares one fill.
                        ImageVectorBuilder.addPath(builder, path.nodes, fill)
                        qrIcon = builder.build()
                        QrCodeIconCache.icon = qrIcon
                    }
                    // A null description is passed, and the tint is read from the current content
                    // colour local, so the icon follows whatever content colour the caller
                    // provides.
                    Icon.render(
                        qrIcon,
                        null,
                        androidx.compose.foundation.layout.c_2.h(modifierRoot, 18),
                        (composer.consume(ContentColorLocal.local) as ColorAlpha).value,
                        composer,
                        432,
                        0,
                    )
                    // Puts an 8 unit gap between the icon and the label.
                    ScaffoldPadding.spacer(composer, androidx.compose.foundation.layout.c_2.h(modifierRoot, 8))
                    // The label text drawn under the icon.
                    val label: String = StringResources.get(2131755491, composer)
                    val labelStyle = (composer.consume(TypographyLocal.local) as MaterialColors).labelStyle
                    // Uses the label typography style together with emphasis, so it passes a style
                    // where other emphasis slots pass null.
                    Text.render(label, null, 0L, 0L, ColorFilterSpec.emphasis, null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, composer,
                        1572864, 0, 131006)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Slot 20 draws string resource 2131755457.
            20 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text.render(StringResources.get(2131755457, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Slots 21 and 22 both draw string resource 2131755445.
            21 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text.render(StringResources.get(2131755445, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            22 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text.render(StringResources.get(2131755445, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Slot 23 draws string resource 2131755446.
            23 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text.render(StringResources.get(2131755446, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Slot 24 draws string resource 2131755451.
            24 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text.render(StringResources.get(2131755451, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Slot 25 draws string resource 2131755450.
            25 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text.render(StringResources.get(2131755450, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Slot 26 draws string resource 2131755164.
            26 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text.render(StringResources.get(2131755164, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Slot 27 draws string resource 2131755144.
            27 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text.render(StringResources.get(2131755144, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Slot 28 draws string resource 2131755409.
            28 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text.render(StringResources.get(2131755409, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Every index not matched above lands here and draws resource 2131755401, so a
                // mistyped slot number shows this label without any error.
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text.render(StringResources.get(2131755401, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Reached by every slot except 13 to 15, which return from inside the when.
        return Unit
    }
}
