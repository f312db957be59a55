/*
 * Bundles thirteen numbered callback bodies and one fallback into a single three-argument function
 * object; the integer kind chooses the body, and the captured value gives it its state. Eight
 * kinds are composable content blocks. Each takes a scope, a GroupComposer and change flags, and
 * does one of two things: it emits layout nodes, texts, spacers and screen components built from
 * the captured state, or it skips to the group end when the composer allows. The other kinds are
 * plain callbacks: two handlers that take a Throwable, a position forwarder, a purchase starter, a
 * measure block that clamps a captured size into the incoming constraints, and a selection setter
 * that returns a Boolean. Every argument and the captured value are cast inside the chosen branch,
 * so each caller must pair a kind with the argument and state types that branch expects.
 */
package app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.lifecycle.viewModelScope
import theme.AccountTheme
import app.animation.VisibilityScope
import app.cart.CartItemDisplay
import app.cart2.Product
import app.charge.ChargeViewModel
import app.charge.ProductSection
import app.charge.StartPendingPurchaseJob
import app.charge.ui.ChargeScreenKt
import callbacks.LambdaDispatcher
import app.font.FontWeights
import app.geometry.DragEvent
import app.graphics.ColorValue
import app.graphics.Shapes
import app.handles.CloseHandle
import app.input.EditorState
import app.layout.Arrangements
import app.layout.BoxLayout
import app.layout.BoxMeasure
import app.layout.CardScope
import app.layout.ColumnMeasurePolicy
import app.layout.RowContentScope
import app.layout.Spacers
import biometric.login.LoginUiState
import app.nfc.ui.ColorPalette
import app.nfc.ui.ColorPaletteLocal
import app.nfc.ui.Dimens
import app.nfc.ui.LinearProgress
import app.nfc.ui.PlaceLambda
import app.nfc.ui.Text
import app.nfc.ui.ThemeAccess
import app.nfc.ui.TypographyLocal
import app.nfc.ui.TypographySet
import app.node.ComposeNodeSetters
import app.panic.FrameSize
import app.panic.SelectionMode
import app.pointer.PositionInfo
import app.recomposer.ComposeHelper
import app.recomposer.GroupComposer
import app.settings.VenueUiState
import app.shapes.RoundedShapes
import app.shared.InlineHelpers
import app.style.TextAlignment
import app.sync.ui.SyncItemRow
import app.text.TextRanges
import app.textfield.Controller
import app.textstate.TextFieldState
import app.ui.Alignments
import app.ui.ComposedModifiers
import app.ui.ModifierRoot
import app.ui.components.ScreenComponents
import app.ui.host.CardSnapshot
import app.ui.host.MeasureTarget
import app.ui.dialog.ButtonShell
import app.ui.dialog.ButtonStyle
import app.ui.style.tone.ButtonColors
import app.ui.units.MeasureConstraints
import app.ui2.IntClamp
import app.ui2.LoaderIcon
import app.ui2.StringResources
import auth.User
import app.wallet.model.Token
import app.wallet.model.Wallet
import app.wallet.ui.ClipModifier
import app.ui.wallet.WalletCardShimmer
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch

/**
 * kind is read only by the when in invoke: 0 through 12 pick their own branch, and every other
 * value falls to the text-selection branch. captured is the single state object that branch reads.
 * It is cast with as to the branch's type, so a mismatched object throws ClassCastException when
 * it is first read.
 */
class ComposeContentLambda(
    val kind: Int,
    val captured: Any?,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * The composable branches and kinds 1, 6, 7 and 8 return Unit, kind 12 returns whatever
     * measureScope.layout returns, and the fallback returns a Boolean. Each branch casts p1, p2
     * and p3 before doing anything else, so a wrong argument type throws before any composer call
     * or state change.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Shapes.rectangle goes as the third argument of the a_2.b calls in kinds 3 and 10. It is
        // read once per invoke and shared by all of them.
        val modifier = Shapes.rectangle
        // ModifierRoot.instance is the first argument of every c_2 and a_2 chain here. Each chain
        // starts from it, and a result carries over to another chain only where it is passed on
        // explicitly, as vertical is into vertical2.
        val scope0 = ModifierRoot.instance
        return when (kind) {

            0 -> {
                // (CardScope, GroupComposer, Int) -> Unit: TransactionDetailSection rows separated by spacers
                val scope = p1 as CardScope
                val composer = p2 as GroupComposer
                val params = p3 as Int
                // shouldExecute receives the lowest bit of params and whether the bits kept by the
                // mask 17 differ from 16. For example, params 16 gives (0, false), params 17 gives
                // (1, true) and params 0 gives (0, true). When it returns false the body is not
                // run, and skipToGroupEnd keeps the content already emitted for this group.
                if (composer.shouldExecute(
                        params and 1, params and 17 != 16
                    )
                ) {
                    // The cast checks only that captured is a List, because the element type is
                    // erased at runtime, so a list of another element type fails only when
                    // SyncItemRow or the loop uses an element. For an empty list the loop body
                    // never runs, so cards.last() is never called and nothing is emitted.
                    val cards = captured as List<CartItemDisplay>
                    for (card in cards) {
                        SyncItemRow(card, null, composer, 0)
                        // A spacer follows each card that does not equal the last one. For three
                        // cards A, B and C this emits A, spacer, B, spacer, C.
                        if (card != cards.last()) {
                            // Both branches open a replace group with its own key and share the
                            // end(false) below. The composer can then tell a slot that holds a
                            // spacer from an empty one when a card moves into or out of the last
                            // position.
                            composer.startReplaceGroup(-89889484)
                            Spacers.add(
                                composer, androidx.compose.foundation.layout.c_2.d(
                                    scope0, 12f
                                )
                            )
                        } else {
                            composer.startReplaceGroup(-107144611)
                        }
                        // This closes whichever replace group the branch above opened. It must run
                        // exactly once per iteration, or the composer's group stack is left
                        // unbalanced for the rest of the card.
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            1 -> {
                // (Throwable, Any?, CoroutineContext) -> Unit: forwards the throwable
                val throwable = p1 as Throwable
                val context = p3 as CoroutineContext
                val outcome = captured as LambdaDispatcher
                outcome.invoke(throwable)
                Unit
            }

            2 -> {
                // (RowContentScope, GroupComposer, Int) -> Unit: login button content
                val scope = p1 as RowContentScope
                val composer = p2 as GroupComposer
                val params = p3 as Int
                if (composer.shouldExecute(
                        params and 1, params and 17 != 16
                    )
                ) {
                    val state = captured as LoginUiState
                    // The loading flag alone picks between the progress indicator and the label.
                    // Each branch opens its own replace group key, so switching state replaces one
                    // slot's content instead of shifting the later groups.
                    if (state.isLoading) {
                        composer.startReplaceGroup(-678040812)
                        // The indicator's color is onPrimary from the palette consumed through
                        // ColorPaletteLocal, so it follows whatever palette is provided above this
                        // content. The modifier comes from c_2.h on the root with 24f, combined
                        // with the string loading_indicator.
                        LinearProgress.render(
                            androidx.compose.ui.platform.a_2.a(
                                androidx.compose.foundation.layout.c_2.h(
                                    scope0, 24f
                                ), "loading_indicator"
                            ),
                            (composer.consume(
                                ColorPaletteLocal.local
                            ) as ColorPalette).onPrimary,
                            0.0f,
                            0L,
                            0,
                            0.0f,
                            composer,
                            6,
                            60,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-677767268)
                        // The label text is looked up through StringResources.get with the
                        // composer, and the string login_button_text goes along with its modifier.
                        // The other Text arguments are defaults and flags passed through
                        // unchanged.
                        Text.render(
                            StringResources.get(
                                2131755051, composer
                            ),
                            androidx.compose.ui.platform.a_2.a(
                                scope0, "login_button_text"
                            ),
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            48,
                            0,
                            262140,
                        )
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            3 -> {
                // (CardScope, GroupComposer, Int) -> Unit: card header with icon chip and two texts
                val scope = p1 as CardScope
                val composer = p2 as GroupComposer
                val params = p3 as Int
                if (composer.shouldExecute(
                        params and 1, params and 17 != 16
                    )
                ) {
                    // The outer column's modifier is built in three steps, each wrapping the
                    // previous result: c_2.c with 1.0f, then a_2.b with the theme background and
                    // the rectangle shape, then a_2.l with 22f and 24f.
                    val vertical = androidx.compose.foundation.layout.c_2.c(
                        scope0, 1.0f
                    )
                    // The theme is read once. Its backgroundColor fills both the outer column and
                    // the 52f icon box, and its accentColor becomes the ButtonShell tint through
                    // ColorValue.
                    val theme = captured as AccountTheme
                    val background = theme.backgroundColor
                    val vertical2 = androidx.compose.foundation.a_2.b(
                        vertical, background, modifier
                    )
                    val horizontal2 = androidx.compose.foundation.layout.a_2.l(
                        vertical2, 22f, 24f
                    )
                    val row = Alignments.centerHorizontally
                    // The outer column is measured with top arrangement and horizontal centering;
                    // the trailing 48 goes to ColumnMeasurePolicy.create unchanged.
                    val placeable = ColumnMeasurePolicy.create(
                        Arrangements.top, row, composer, 48
                    )
                    // Every layout node in this file repeats the same emission sequence. The
                    // compound key hash is folded to an Int with Long.hashCode, the current locals
                    // map is read, and the modifier is materialized against the composer. Then a
                    // reusable node is started, created when inserting or reused otherwise, and
                    // given its measure policy, locals, key hash and modifier. Long.hashCode xors
                    // the high and low 32 bits, so 0x100000002 folds to 3.
                    val alignments = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val brush = composer.currentLocalMap()
                    val graphicsLayer = ComposedModifiers.materialize(composer, horizontal2)
                    val composer3 = ComposeNodeSetters.nodeFactory
                    // startReusableNode must come before createNode or useNode and before the
                    // setter updates that configure that node. Each start is matched by an
                    // end(true) that closes the node after its children are emitted.
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(composer3) else composer.useNode()
                    val offset = ComposeNodeSetters.setMeasurePolicy
                    // ComposeHelper.update pairs each setter object from ComposeNodeSetters with
                    // its value. The measure policy, locals and modifier go through it on every
                    // pass.
                    ComposeHelper.update(offset, composer, placeable)
                    val local2 = ComposeNodeSetters.setLocals
                    ComposeHelper.update(local2, composer, brush)
                    val local = ComposeNodeSetters.setKeyHash
                    // The key-hash setter runs only while inserting or when the remembered value
                    // differs from the current hash, so a recomposition with an unchanged key does
                    // not write it again.
                    if (composer.inserting || composer.rememberedValue() != alignments) {
                        InlineHelpers.applyKeyHash(
                            alignments, composer, alignments, local
                        )
                    }
                    val selectable = ComposeNodeSetters.setModifier
                    ComposeHelper.update(selectable, composer, graphicsLayer)
                    // The first child of the outer column is a spacer built from the root modifier
                    // with 4f, placed before the icon box.
                    Spacers.add(
                        composer, androidx.compose.foundation.layout.c_2.d(
                            scope0, 4f
                        )
                    )
                    val vertical3 = androidx.compose.foundation.layout.c_2.h(
                        scope0, 52f
                    )
                    // The 52f modifier is clipped to a 16f rounded shape before a_2.b adds the
                    // theme background and rectangle shape, so the clip wraps the inner part of
                    // the chain.
                    val horizontal3 = androidx.compose.foundation.a_2.b(
                        ClipModifier.clip(
                            vertical3, RoundedShapes.rounded(16f)
                        ), background, modifier
                    )
                    val mainAxisAlignment = Alignments.centerHorizontally
                    // The icon box is a column with centered arrangement and horizontal centering,
                    // so the single button sits in the middle of the 52f area.
                    val placeable2 = ColumnMeasurePolicy.create(
                        Arrangements.center, mainAxisAlignment, composer, 54
                    )
                    val alignments2 = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val brush2 = composer.currentLocalMap()
                    val graphicsLayer2 = ComposedModifiers.materialize(composer, horizontal3)
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(composer3) else composer.useNode()
                    ComposeHelper.update(offset, composer, placeable2)
                    ComposeHelper.update(local2, composer, brush2)
                    if (composer.inserting || composer.rememberedValue() != alignments2) {
                        InlineHelpers.applyKeyHash(
                            alignments2, composer, alignments2, local
                        )
                    }
                    ComposeHelper.update(selectable, composer, graphicsLayer2)
                    val icon = LoaderIcon.vector()
                    val str = StringResources.get(
                        2131755059, composer
                    )
                    // The button gets the loader vector, a 28f modifier, the standard style,
                    // medium colors, a false flag, the resolved string and the accent color. The
                    // 28080 and 0 are passed through as given.
                    ButtonShell.render(
                        icon,
                        androidx.compose.foundation.layout.c_2.h(scope0, 28f),
                        ButtonStyle.standard,
                        ButtonColors.Medium,
                        false,
                        str,
                        ColorValue(theme.accentColor),
                        composer,
                        28080,
                        0,
                    )
                    // This closes the icon column opened at the second startReusableNode. The
                    // spacer and the two texts that follow become children of the outer column.
                    composer.end(true)
                    Spacers.add(
                        composer, androidx.compose.foundation.layout.c_2.d(
                            scope0, 16f
                        )
                    )
                    val str2 = StringResources.get(
                        2131755065, composer
                    )
                    // The typography and palette locals are kept in variables, so the subtitle
                    // below consumes the same locals again without looking them up.
                    val boolean2 = TypographyLocal.local
                    val h = (composer.consume(boolean2) as TypographySet).titleMedium
                    val boolean6 = ColorPaletteLocal.local
                    // The title uses titleMedium and the full onSurface color, with no modifier.
                    Text.render(
                        str2,
                        null,
                        (composer.consume(boolean6) as ColorPalette).onSurface,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        h,
                        composer,
                        0,
                        0,
                        131066,
                    )
                    // Adds an 8dp spacer before resolving the subtitle string
                    val text = InlineHelpers.spacerThenString(
                        scope0, 8f, composer, 2131755064, composer
                    )
                    // The subtitle uses bodyMedium with onSurface at 0.7 alpha and passes
                    // TextAlignment(3), so it reads lighter than the title above it.
                    val k = (composer.consume(boolean2) as TypographySet).bodyMedium
                    val horizontal = (composer.consume(boolean6) as ColorPalette).onSurface
                    val invoke2 = ColorValue.withAlpha(
                        0.7f, horizontal
                    )
                    Text.render(
                        text,
                        null,
                        invoke2,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        TextAlignment(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        k,
                        composer,
                        0,
                        0,
                        130042,
                    )
                    // This closes the outer column node opened first in this branch, after its
                    // spacer, icon box, spacer, title and subtitle.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            4 -> {
                // (VisibilityScope, GroupComposer, Int) -> Unit: AnimatedVisibility content with token details
                val scope = p1 as VisibilityScope
                val composer = p2 as GroupComposer
                val _ignored = p3 as Int
                // Emits its nodes on every call, in this order: divider, label row, optional rate
                // row, amount row, all inside one column. The column's modifier is c_2.c with 1.0f
                // wrapped by a_2.l with 16f and 12f.
                val span = androidx.compose.foundation.layout.c_2.c(
                    scope0, 1.0f
                )
                val vertical2 = androidx.compose.foundation.layout.a_2.l(
                    span, 16f, 12f
                )
                val row = Alignments.start
                // Children of this column are measured with top arrangement and start alignment.
                val placeable = ColumnMeasurePolicy.create(
                    Arrangements.top, row, composer, 0
                )
                val alignments = java.lang.Long.hashCode(composer.compoundKeyHash)
                val brush = composer.currentLocalMap()
                val graphicsLayer = ComposedModifiers.materialize(composer, vertical2)
                val composer3 = ComposeNodeSetters.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(composer3) else composer.useNode()
                val offset = ComposeNodeSetters.setMeasurePolicy
                ComposeHelper.update(offset, composer, placeable)
                val local2 = ComposeNodeSetters.setLocals
                ComposeHelper.update(local2, composer, brush)
                val local = ComposeNodeSetters.setKeyHash
                if (composer.inserting || composer.rememberedValue() != alignments) {
                    InlineHelpers.applyKeyHash(
                        alignments, composer, alignments, local
                    )
                }
                val selectable = ComposeNodeSetters.setModifier
                ComposeHelper.update(selectable, composer, graphicsLayer)
                // The divider comes first. It uses an a_2.o modifier built with 12f and mask 7,
                // Dimens.dividerThickness, and onSurface at 0.1 alpha from ThemeAccess.
                ThemeAccess.divider(
                    androidx.compose.foundation.layout.a_2.o(
                        scope0, 0f, 0f, 0f, 12f, 7
                    ), Dimens.dividerThickness, ColorValue.withAlpha(
                        0.1f, ThemeAccess.colors(composer).onSurface
                    ), composer, 6, 0
                )
                val vertical3 = androidx.compose.foundation.layout.c_2.c(
                    scope0, 1.0f
                )
                // spaceBetween and centerVertically are kept in variables and reused by all three
                // BoxMeasure.create calls, so every row lays out its label and value the same way.
                val mainAxisAlignment = Arrangements.spaceBetween
                val mainAxisAlignment4 = Alignments.centerVertically
                val placeable2 = BoxMeasure.create(
                    mainAxisAlignment, mainAxisAlignment4, composer, 6
                )
                val alignments2 = java.lang.Long.hashCode(composer.compoundKeyHash)
                val horizontal3 = composer.currentLocalMap()
                val graphicsLayer2 = ComposedModifiers.materialize(composer, vertical3)
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(composer3) else composer.useNode()
                ComposeHelper.update(offset, composer, placeable2)
                ComposeHelper.update(local2, composer, horizontal3)
                if (composer.inserting || composer.rememberedValue() != alignments2) {
                    InlineHelpers.applyKeyHash(
                        alignments2, composer, alignments2, local
                    )
                }
                ComposeHelper.update(selectable, composer, graphicsLayer2)
                // The first row pairs a label at 0.7 alpha with a value in full onSurface and
                // valueWeight. Both use bodySmall.
                val str = StringResources.get(
                    2131755073, composer
                )
                val remaining = ThemeAccess.typography(composer).bodySmall
                val remaining2 = ThemeAccess.colors(composer).onSurface
                Text.render(
                    str,
                    null,
                    ColorValue.withAlpha(
                        0.7f, remaining2
                    ),
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    remaining,
                    composer,
                    0,
                    0,
                    131066,
                )
                // The captured Token is read here, after the column and first row have been
                // opened. Its name is the single format argument of the string resource below.
                val token = captured as Token
                val homeTab = token.name
                val fontWeight = StringResources.format(
                    2131755072, arrayOf<Any?>(homeTab), composer
                )
                val remaining3 = ThemeAccess.typography(composer).bodySmall
                val fontWeight2 = FontWeights.valueWeight
                Text.render(
                    fontWeight,
                    null,
                    ThemeAccess.colors(composer).onSurface,
                    0L,
                    fontWeight2,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    remaining3,
                    composer,
                    1572864,
                    0,
                    131002,
                )
                // This closes the first row node. The rate check that follows emits its content
                // into the outer column.
                composer.end(true)
                val value = token.rate
                if (value.toDouble() == 1.0) {
                    composer.startReplaceGroup(-1657414270)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1650942586)
                    // The spacer and the rate row both sit inside the replace group, so both
                    // disappear together when the rate returns to 1.0.
                    Spacers.add(
                        composer, androidx.compose.foundation.layout.c_2.d(
                            scope0, 4f
                        )
                    )
                    val vertical4 = androidx.compose.foundation.layout.c_2.c(
                        scope0, 1.0f
                    )
                    val placeable4 = BoxMeasure.create(
                        mainAxisAlignment, mainAxisAlignment4, composer, 6
                    )
                    val alignments3 = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val brush3 = composer.currentLocalMap()
                    val graphicsLayer3 = ComposedModifiers.materialize(composer, vertical4)
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(composer3) else composer.useNode()
                    ComposeHelper.update(offset, composer, placeable4)
                    ComposeHelper.update(local2, composer, brush3)
                    if (composer.inserting || composer.rememberedValue() != alignments3) {
                        InlineHelpers.applyKeyHash(
                            alignments3, composer, alignments3, local
                        )
                    }
                    ComposeHelper.update(selectable, composer, graphicsLayer3)
                    val str6 = StringResources.get(
                        2131755062, composer
                    )
                    val obj12 = ThemeAccess.typography(composer).bodySmall
                    val local5 = ColorValue.withAlpha(
                        0.7f, ThemeAccess.colors(composer).onSurface
                    )
                    Text.render(
                        str6,
                        null,
                        local5,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        obj12,
                        composer,
                        0,
                        0,
                        131066,
                    )
                    // The rate is shown through its own toString, with no locale or number
                    // formatting applied.
                    val str7 = value.toString()
                    val obj24 = ThemeAccess.typography(composer).bodySmall
                    Text.render(
                        str7,
                        null,
                        ThemeAccess.colors(composer).onSurface,
                        0L,
                        fontWeight2,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        obj24,
                        composer,
                        1572864,
                        0,
                        131002,
                    )
                    // end(true) closes the rate row node, and the end(false) after it closes the
                    // replace group opened for the non-1.0 case. The order matters because the
                    // node was opened inside the group.
                    composer.end(true)
                    composer.end(false)
                }
                // The amount row follows in every case, after a 4f spacer, and reuses the same row
                // policy values.
                Spacers.add(
                    composer, androidx.compose.foundation.layout.c_2.d(
                        scope0, 4f
                    )
                )
                val vertical5 = androidx.compose.foundation.layout.c_2.c(
                    scope0, 1.0f
                )
                val placeable6 = BoxMeasure.create(
                    mainAxisAlignment, mainAxisAlignment4, composer, 6
                )
                val alignments4 = java.lang.Long.hashCode(composer.compoundKeyHash)
                val composed = composer.currentLocalMap()
                val graphicsLayer4 = ComposedModifiers.materialize(composer, vertical5)
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(composer3) else composer.useNode()
                ComposeHelper.update(offset, composer, placeable6)
                ComposeHelper.update(local2, composer, composed)
                if (composer.inserting || composer.rememberedValue() != alignments4) {
                    InlineHelpers.applyKeyHash(
                        alignments4, composer, alignments4, local
                    )
                }
                ComposeHelper.update(selectable, composer, graphicsLayer4)
                val str12 = StringResources.get(
                    2131755070, composer
                )
                val remaining5 = ThemeAccess.typography(composer).bodySmall
                val invoke3 = ColorValue.withAlpha(
                    0.7f, ThemeAccess.colors(composer).onSurface
                )
                Text.render(
                    str12,
                    null,
                    invoke3,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    remaining5,
                    composer,
                    0,
                    0,
                    131066,
                )
                val boolean7 = ThemeAccess.typography(composer).bodySmall
                val composed2 = ThemeAccess.colors(composer).onSurface
                // token.amount is passed to Text as it stands, with valueWeight and full onSurface
                // like the other values.
                Text.render(
                    token.amount,
                    null,
                    composed2,
                    0L,
                    fontWeight2,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    boolean7,
                    composer,
                    1572864,
                    0,
                    131002,
                )
                // The first end(true) closes the amount row and the second closes the column
                // opened at the top of this branch.
                composer.end(true)
                composer.end(true)
                Unit
            }

            5 -> {
                // (LazyItemScope, GroupComposer, Int) -> Unit: wallet card item
                val itemScope = p1 as LazyItemScope
                val composer = p2 as GroupComposer
                val params = p3 as Int
                if (composer.shouldExecute(
                        params and 1, params and 17 != 16
                    )
                ) {
                    // The captured Wallet is handed to WalletCardShimmer with the composer and
                    // flag 0. The lazy item scope is not passed on.
                    val wallet = captured as Wallet
                    WalletCardShimmer.render(
                        wallet, composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            6 -> {
                // (Throwable, Unit, CoroutineContext) -> Unit: closes the captured handle
                val throwable = p1 as Throwable
                val unit = p2 as Unit
                val context = p3 as CoroutineContext
                // The captured handle is closed whenever this handler runs, whatever the Throwable
                // holds.
                val obj = captured as CloseHandle
                obj.close()
                Unit
            }

            7 -> {
                // (PositionInfo, PositionInfo, DragEvent) -> Unit: forwards the new position
                val previous = p1 as PositionInfo
                val current = p2 as PositionInfo
                val params = p3 as DragEvent
                // The listener on the captured Controller receives the position of the second
                // PositionInfo argument.
                val absoluteElevation = current.position
                val obj = captured as Controller
                val local2 = obj.listener
                local2.onPositionChanged(absoluteElevation)
                Unit
            }

            8 -> {
                // (Product, String, Int) -> Unit: starts a purchase unless the product is the free charge
                val product = p1 as Product
                val variant = p2 as String
                val density = p3 as Int
                val chargeViewModel = captured as ChargeViewModel
                // A product whose id is exactly free-charge starts nothing. Every other id
                // launches a purchase job, and the callback returns Unit either way without
                // waiting for it.
                if (product.id != "free-charge") {
                    val chargeScope = chargeViewModel.viewModelScope
                    // The job receives the view model, product, variant string, the Int argument
                    // and null. launch on viewModelScope returns at once, and the job is cancelled
                    // with that scope when the view model is cleared.
                    val block = StartPendingPurchaseJob(
                        chargeViewModel, product, variant, density, null
                    )
                    chargeScope.launch(block = block)
                }
                Unit
            }

            9 -> {
                // (LazyItemScope, GroupComposer, Int) -> Unit: product grid item
                val itemScope = p1 as LazyItemScope
                val composer = p2 as GroupComposer
                val params = p3 as Int
                if (composer.shouldExecute(
                        params and 1, params and 17 != 16
                    )
                ) {
                    // The section supplies the grid state, product list and selected tab to
                    // ProductGrid, with null as the third argument and flag 0.
                    val section = captured as ProductSection
                    val selectedHomeTab = section.selectedHomeTab
                    ChargeScreenKt.ProductGrid(
                        section.gridState,
                        section.products,
                        null,
                        selectedHomeTab,
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            10 -> {
                // (CardScope, GroupComposer, Int) -> Unit: avatar with initials and the user name
                val scope = p1 as CardScope
                val composer = p2 as GroupComposer
                val params = p3 as Int
                if (composer.shouldExecute(
                        params and 1, params and 17 != 16
                    )
                ) {
                    val span = androidx.compose.foundation.layout.c_2.c(
                        scope0, 1.0f
                    )
                    // The profile column takes c_2.c with 1.0f wrapped by a_2.k with 16f, with top
                    // arrangement and horizontal centering.
                    val vertical2 = androidx.compose.foundation.layout.a_2.k(
                        span, 16f
                    )
                    val row = Alignments.centerHorizontally
                    val placeable = ColumnMeasurePolicy.create(
                        Arrangements.top, row, composer, 48
                    )
                    val alignments = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val brush = composer.currentLocalMap()
                    val graphicsLayer = ComposedModifiers.materialize(composer, vertical2)
                    val composer3 = ComposeNodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(composer3) else composer.useNode()
                    val offset = ComposeNodeSetters.setMeasurePolicy
                    ComposeHelper.update(offset, composer, placeable)
                    val local2 = ComposeNodeSetters.setLocals
                    ComposeHelper.update(local2, composer, brush)
                    val local = ComposeNodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != alignments) {
                        InlineHelpers.applyKeyHash(
                            alignments, composer, alignments, local
                        )
                    }
                    val selectable = ComposeNodeSetters.setModifier
                    ComposeHelper.update(selectable, composer, graphicsLayer)
                    val vertical3 = androidx.compose.foundation.layout.c_2.h(
                        scope0, 80f
                    )
                    // The avatar is an 80f modifier clipped to a circle and then given the
                    // palette's primary color with the rectangle shape. Its content is centered
                    // through BoxLayout.create(center, false).
                    val a = ClipModifier.clip(
                        vertical3, RoundedShapes.circle
                    )
                    val x = ColorPaletteLocal.local
                    val str = (composer.consume(x) as ColorPalette).primary
                    val horizontal2 = androidx.compose.foundation.a_2.b(
                        a, str, modifier
                    )
                    val alignment2 = Alignments.center
                    val policy = BoxLayout.create(
                        alignment2, false
                    )
                    val alignments2 = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val composed = composer.currentLocalMap()
                    val graphicsLayer2 = ComposedModifiers.materialize(composer, horizontal2)
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(composer3) else composer.useNode()
                    ComposeHelper.update(offset, composer, policy)
                    ComposeHelper.update(local2, composer, composed)
                    if (composer.inserting || composer.rememberedValue() != alignments2) {
                        InlineHelpers.applyKeyHash(
                            alignments2, composer, alignments2, local
                        )
                    }
                    ComposeHelper.update(selectable, composer, graphicsLayer2)
                    val user = captured as User
                    val invoke = user.name
                    // The initials are the first two characters of the name, upper-cased with
                    // Locale.ROOT so that the result does not depend on the device language. For
                    // example, alex becomes AL, and a one-character name stays one character,
                    // because take returns fewer when the string is shorter.
                    val invoke4 = invoke.take(2)
                    val locale = Locale.ROOT
                    val uPPERCASE = invoke4.uppercase(locale)
                    val typographyLocal = TypographyLocal.local
                    // The initials use headlineMedium, onPrimary and headerWeight, so they
                    // contrast with the primary-colored circle.
                    val local3 = (composer.consume(typographyLocal) as TypographySet).headlineMedium
                    val str3 = (composer.consume(x) as ColorPalette).onPrimary
                    val headerWeight = FontWeights.headerWeight
                    Text.render(
                        uPPERCASE,
                        null,
                        str3,
                        0L,
                        headerWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        local3,
                        composer,
                        1572864,
                        0,
                        131002,
                    )
                    // This closes the avatar box. The spacer and the full name after it belong to
                    // the outer column.
                    composer.end(true)
                    Spacers.add(
                        composer, androidx.compose.foundation.layout.c_2.d(
                            scope0, 12f
                        )
                    )
                    // The full name is shown unchanged, in headlineSmall and onSurface with the
                    // same header weight.
                    val remaining2 = (composer.consume(typographyLocal) as TypographySet).headlineSmall
                    val square = (composer.consume(x) as ColorPalette).onSurface
                    Text.render(
                        invoke,
                        null,
                        square,
                        0L,
                        headerWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        remaining2,
                        composer,
                        1572864,
                        0,
                        131002,
                    )
                    // This closes the outer column opened first in this branch.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            11 -> {
                // (LazyItemScope, GroupComposer, Int) -> Unit: venue header item
                val itemScope = p1 as LazyItemScope
                val composer = p2 as GroupComposer
                val params = p3 as Int
                if (composer.shouldExecute(
                        params and 1, params and 17 != 16
                    )
                ) {
                    val uiState = captured as VenueUiState
                    val homeTab = uiState.header
                    val selectedHomeTab2 = uiState.stats
                    // Null stats yield 0 for both the current and total counts, and stats with
                    // current 3 and total 10 pass 3 and 10. The header text is passed as it is.
                    ScreenComponents.VenueHeader(
                        null,
                        homeTab,
                        if (selectedHomeTab2 != null) selectedHomeTab2.current else 0,
                        if (selectedHomeTab2 != null) selectedHomeTab2.total else 0,
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            12 -> {
                // (CardSnapshot, MeasureTarget, MeasureConstraints) -> layout: raises the minimum size to the captured size
                val measureScope = p1 as CardSnapshot
                val measurable = p2 as MeasureTarget
                val constraints = p3 as MeasureConstraints
                // The captured size packs width into the high 32 bits and height into the low 32
                // bits; for example, (120 shl 32) or 40 holds width 120 and height 40.
                val packedValue = (captured as FrameSize).packedSize
                val reactiveState = constraints.value
                val width = MeasureConstraints.minWidth(reactiveState)
                // The packed width is clamped between the incoming minWidth and maxWidth, and the
                // height in the same way. If the clamp keeps values inside its range, width 120
                // against min 0 and max 80 becomes 80, and height 40 against min 48 and max 200
                // becomes 48.
                val mouseEvents = IntClamp.clamp(
                    (packedValue shr 32).toInt(),
                    width, MeasureConstraints.maxWidth(constraints.value)
                )
                val boolean3 = MeasureConstraints.minHeight(constraints.value)
                val length2 = IntClamp.clamp(
                    (packedValue and 4294967295L).toInt(),
                    boolean3, MeasureConstraints.maxHeight(constraints.value)
                )
                // The clamped width and height go into MeasureConstraints.copy together with the
                // original packed constraints and the fixed arguments 0, 0 and 10.
                val measureConstraints = MeasureConstraints.copy(
                    reactiveState,
                    mouseEvents,
                    0,
                    length2,
                    0,
                    10,
                )
                // The child is measured once with the adjusted constraints, and its own measured
                // width and height become the size of this layout.
                val c0 = measurable.measure(measureConstraints)
                val bytes = c0.width
                val gradient = c0.height
                val placement = PlaceLambda(
                    c0, 10
                )
                // Layout reports no alignment lines (emptyMap). Placement is left to PlaceLambda,
                // built from the measured child and 10.
                measureScope.layout(
                    bytes, gradient, emptyMap(), placement
                )
            }

            else -> {
                // (Int, Int, Boolean) -> Boolean: applies a new selection, returns whether it was applied
                val offset = p1 as Int
                val limit = p2 as Int
                val cachedLayoutResult = p3 as Boolean
                val obj = captured as TextFieldState
                // When the Boolean argument is false, both offsets go through
                // offsetMapping.toOriginal before use. When it is true they are used as given.
                // With a mapping that returns offsets unchanged, 1 and 4 stay 1 and 4.
                val snapshot = if (!cachedLayoutResult) {
                    obj.offsetMapping.toOriginal(offset)
                } else {
                    offset
                }
                val snapshot3 = if (!cachedLayoutResult) {
                    obj.offsetMapping.toOriginal(limit)
                } else {
                    limit
                }
                // A field that is not editable returns false at once, with no change to the
                // selection manager or the value.
                val boolean2 = if (obj.editable) {
                    val rotation = obj.value.selection
                    // The current selection packs the start into the high 32 bits and the end into
                    // the low 32 bits. Asking again for the same start and end returns false and
                    // leaves the handles as they are.
                    if (snapshot != (rotation shr 32).toInt() || snapshot3 != (rotation and 4294967295L).toInt()) {
                        // Both orders of start and end are accepted, because the range check uses
                        // the smaller offset against 0 and the larger against the text length. For
                        // a five-character text, 4 to 1 passes and 4 to 9 fails.
                        val transformX = minOf(snapshot, snapshot3)
                        if (transformX >= 0) {
                            val larger = maxOf(snapshot, snapshot3)
                            val length2 = obj.value.annotated.text.length
                            if (larger <= length2) {
                                // A mapped, non-collapsed range puts the selection manager into
                                // selection mode. A collapsed range, or offsets used as given,
                                // hides the cursor handle and sets the handle state to None
                                // instead.
                                if (!cachedLayoutResult && snapshot != snapshot3) {
                                    val pan = obj.selectionManager
                                    pan.enterSelectionMode(true)
                                } else {
                                    val pan2 = obj.selectionManager
                                    pan2.setShowCursorHandle(false)
                                    pan2.setHandleState(
                                        SelectionMode.None
                                    )
                                }
                                // The new value keeps the same annotated text and packs the two
                                // offsets in the order given, so a backward selection stays
                                // backward. Then the branch returns true. For example, a
                                // five-character text with 1 and 4 sends the range packed as 1 and
                                // 4.
                                obj.delegate.onValueChange.invoke(
                                    EditorState(
                                        obj.value.annotated,
                                        TextRanges.pack(
                                            snapshot, snapshot3
                                        ),
                                        null,
                                    )
                                )
                                true
                            } else {
                                // An end beyond the text length hides the cursor handle, clears
                                // the handle state and returns false without calling
                                // onValueChange.
                                val pan2 = obj.selectionManager
                                pan2.setShowCursorHandle(false)
                                pan2.setHandleState(
                                    SelectionMode.None
                                )
                                false
                            }
                        } else {
                            // A negative offset is rejected in the same way as one past the end:
                            // the handle is hidden, the state is set to None, and the value is not
                            // changed.
                            val pan2 = obj.selectionManager
                            pan2.setShowCursorHandle(false)
                            pan2.setHandleState(
                                SelectionMode.None
                            )
                            false
                        }
                    } else false
                } else false
                // true means onValueChange was called with the new range. false means the field
                // was read-only, the range was unchanged, or an offset fell outside 0 to the text
                // length.
                boolean2
            }
        }
    }
}
