/*
 * Holds the bodies of many small composable content lambdas in one class, and the integer given at
 * construction picks which body runs. Each call casts its second and third arguments to the
 * Composer and the changed-flags Int. It then asks the composer whether the body must run, and
 * either emits UI through the composer or skips to the end of the current group. Most bodies emit
 * one text, title, subtitle, note or divider. Cases 15 and 21 build layout nodes by hand, pairing
 * startReusableNode with node setters, and case 15 keeps a pointer handler and a click action in
 * remembered slots.
 */
package app.ui.components

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.actions.ActionLambdas
import app.draw.ClipModifier
import app.font.FontWeights
import app.graphics.ColorDefaults
import app.graphics.ShapeDefaults
import app.iconkit.IconKit
import app.iconkit.IconKitColors
import app.iconkit.style.IconKitSize
import app.layout.BoxLayout
import app.nfc.ui.ButtonLayout
import app.layout.ColumnLayout
import app.layout.ColumnMeasurePolicy
import app.layout.RowMeasurePolicy
import app.nfc.ui.ColorPalette
import app.nfc.ui.ColorPaletteLocal
import app.nfc.ui.Divider
import app.nfc.ui.Icon
import app.nfc.ui.SnackbarItem
import app.nfc.ui.Text
import app.node.ComposeNodeSetters
import app.pointer.PointerInputModifier
import app.preload.ui.AccountScreensKt
import app.preload.ui.ConsumingPointerHandler
import app.recomposer.ComposeNodeSetter
import app.recomposer.Composer
import app.recomposer.ComposerConstants
import app.recomposer.internal.ComposerKt
import app.shape.RoundShapes
import app.snackbar.SnackbarKt
import app.ui.core.Alignment
import app.recomposer.ComposeHelper
import app.ui.core.Modifier
import app.ui2.ActionIcons
import app.ui2.ButtonIcons
import app.ui2.InfoIcons
import app.ui2.StringResources

/**
 * One instance stands for one lambda body. caseIndex is fixed at construction and picks the branch
 * of invoke on every call, and the class holds no other state, so the same instance can be invoked
 * on each recomposition. A caseIndex outside 0 to 28 falls through to the else branch, which
 * renders the same string resource as cases 23 and 28.
 */
class ComposableLambdas(
    @JvmField val caseIndex: Int
) : Function3<Any?, Any?, Any?, Any?> {

    // Each case is the content lambda of one composable; the scope argument is not read.
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {

        // Apart from case 22, every branch has the same shape: cast, decide with shouldExecute,
        // then emit or skip. If composerArg is not a Composer, or changedArg is not an Int, the
        // cast throws a ClassCastException before anything is emitted.
        when (caseIndex) {

            // =====================================================
            // CASE 0
            // =====================================================
            0 -> {

                // The composer is the only way these bodies reach the UI tree; every emitting call
                // below takes it as an argument.
                val composer = composerArg as Composer
                val changed = changedArg as Int

                // Only bits 0 and 4 of changed matter here. The first argument is bit 0 alone, and
                // the second is false only when bit 4 (16) is set and bit 0 is clear. Example:
                // changed = 16 gives 16 and 0x11 = 16, so the pair is (0, false); changed = 17
                // gives (1, true); changed = 0 gives (0, true). Every case except 22 uses this
                // same test.
                val execute = composer.shouldExecute(
                    changed and 1,
                    (changed and 0x11) != 16
                )

                // When execute is false, nothing below is emitted and the else branch skips past
                // what this group already holds.
                if (execute) {

                    // Every argument except the string, the composer and the three trailing ints
                    // is null, 0L, 0 or false. In this file the last int pairs with the arguments
                    // that are filled: 262142 when all optional arguments are empty, 262078 with
                    // FontWeights.emphasis in the fifth position, and 262138 with a color in the
                    // third. Keep that pairing when changing arguments.
                    Text.text(
                        StringResources.string(2131755412, composer),
                        null,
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
                        0,
                        0,
                        262142
                    )

                } else {
                    // Taken when shouldExecute returns false. The composer moves to the end of the
                    // group without re-emitting the text, so the text composed earlier stays as it
                    // was.
                    composer.skipToGroupEnd()
                }

                // invoke must return a value because the class implements Function3 with an Any?
                // result. Unit is returned whether the body ran or was skipped.
                return Unit
            }

            // =====================================================
            // CASE 1
            // =====================================================
            1 -> {

                val composer = composerArg as Composer
                val changed = changedArg as Int

                val execute = composer.shouldExecute(
                    changed and 1,
                    (changed and 0x11) != 16
                )

                // Same skip test as case 0. When it passes, two nodes are emitted here instead of
                // one.
                if (execute) {

                    // The icon is emitted before the text, so it comes first among this lambda's
                    // children in whatever container invokes it; swapping the two calls swaps
                    // their order. ButtonIcons.leading() supplies the image, and the third
                    // argument is a modifier built from Modifier.empty.
                    Icon.icon(
                        ButtonIcons.leading(),
                        null,
                        androidx.compose.foundation.layout.a_2.o(Modifier.empty, 0.0f, 0.0f, 8f, 0.0f, 11),
                        0L,
                        composer,
                        432,
                        8
                    )

                    // Same Text call as case 0, except that FontWeights.emphasis fills the fifth
                    // argument. With it, the trailing ints become 1572864 and 262078, and they
                    // must change together with that argument.
                    Text.text(
                        StringResources.string(2131755318, composer),
                        null,
                        0L,
                        0L,
                        FontWeights.emphasis,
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
                        1572864,
                        0,
                        262078
                    )

                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // =====================================================
            // CASE 2
            // =====================================================
            2 -> {

                val composer = composerArg as Composer
                val changed = changedArg as Int

                val execute =
                    composer.shouldExecute(
                        changed and 1,
                        (changed and 0x11) != 16
                    )

                if (execute) {

                    // Matches the text in case 1 without the icon; only the string resource
                    // differs.
                    Text.text(
                        StringResources.string(2131755287, composer),
                        null,
                        0L,
                        0L,
                        FontWeights.emphasis,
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
                        1572864,
                        0,
                        262078
                    )

                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // =====================================================
            // CASE 3
            // =====================================================
            3 -> {

                val composer = composerArg as Composer
                val changed = changedArg as Int

                val execute =
                    composer.shouldExecute(
                        changed and 1,
                        (changed and 0x11) != 16
                    )

                if (execute) {

                    // Reading ColorPaletteLocal.local through consume ties this body to the
                    // provided palette, so a new palette value recomposes it. The cast fails if
                    // the local holds anything other than a ColorPalette. mutedText is read once
                    // per execution and passed on.
                    val textColor = (composer.consume(ColorPaletteLocal.local) as ColorPalette).mutedText
                    // Passing a color in the third position makes the last int 262138 instead of
                    // 262142; the other arguments match case 0.
                    Text.text(
                        StringResources.string(2131755698, composer),
                        null,
                        textColor,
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
                        0,
                        0,
                        262138
                    )

                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // =====================================================
            // CASE 4
            // =====================================================
            4 -> {

                val composer = composerArg as Composer
                val changed = changedArg as Int

                val execute =
                    composer.shouldExecute(
                        changed and 1,
                        (changed and 0x11) != 16
                    )

                if (execute) {

                    // Cases 4, 5, 6, 7, 9, 10, 11, 23 to 26 and 28 differ from case 0 only in the
                    // resource id. A change to the shared Text arguments has to be repeated in
                    // each of them.
                    Text.text(
                        StringResources.string(2131755697, composer),
                        null,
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
                        0,
                        0,
                        262142
                    )

                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // =====================================================
            // CASE 5
            // =====================================================
            5 -> {

                val composer = composerArg as Composer
                val changed = changedArg as Int

                val execute =
                    composer.shouldExecute(
                        changed and 1,
                        (changed and 0x11) != 16
                    )

                if (execute) {

                    // Same plain Text call as case 4, with its own resource id.
                    Text.text(
                        StringResources.string(2131755622, composer),
                        null,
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
                        0,
                        0,
                        262142
                    )

                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // =====================================================
            // CASE 6
            // =====================================================
            6 -> {

                val composer = composerArg as Composer
                val changed = changedArg as Int

                val execute =
                    composer.shouldExecute(
                        changed and 1,
                        (changed and 0x11) != 16
                    )

                if (execute) {

                    // Same plain Text call as case 4, with its own resource id.
                    Text.text(
                        StringResources.string(2131755621, composer),
                        null,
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
                        0,
                        0,
                        262142
                    )

                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // =====================================================
            // CASE 7
            // =====================================================
            7 -> {

                val composer = composerArg as Composer
                val changed = changedArg as Int

                val execute =
                    composer.shouldExecute(
                        changed and 1,
                        (changed and 0x11) != 16
                    )

                if (execute) {

                    // Same plain Text call as case 4, with its own resource id.
                    Text.text(
                        StringResources.string(2131755288, composer),
                        null,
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
                        0,
                        0,
                        262142
                    )

                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // =====================================================
            // CASE 8
            // =====================================================
            8 -> {

                val composer = composerArg as Composer
                val changed = changedArg as Int

                val execute =
                    composer.shouldExecute(
                        changed and 1,
                        (changed and 0x11) != 16
                    )

                if (execute) {

                    // A fixed literal instead of a StringResources lookup, so no resource is read
                    // through the composer here. The first trailing int is 6, where the
                    // resource-based texts pass 0.
                    Text.text(
                        "OK",
                        null,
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
                        6,
                        0,
                        262142
                    )

                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // =====================================================
            // CASE 9
            // =====================================================
            9 -> {

                val composer = composerArg as Composer
                val changed = changedArg as Int

                val execute =
                    composer.shouldExecute(
                        changed and 1,
                        (changed and 0x11) != 16
                    )

                if (execute) {

                    // Same plain Text call as case 4, with its own resource id.
                    Text.text(
                        StringResources.string(2131755695, composer),
                        null,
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
                        0,
                        0,
                        262142
                    )

                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // =====================================================
            // CASE 10
            // =====================================================
            10 -> {

                val composer = composerArg as Composer
                val changed = changedArg as Int

                val execute =
                    composer.shouldExecute(
                        changed and 1,
                        (changed and 0x11) != 16
                    )

                if (execute) {

                    // Same plain Text call as case 4, with its own resource id.
                    Text.text(
                        StringResources.string(2131755694, composer),
                        null,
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
                        0,
                        0,
                        262142
                    )

                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // =====================================================
            // CASE 11
            // =====================================================
            11 -> {

                val composer = composerArg as Composer
                val changed = changedArg as Int

                val execute =
                    composer.shouldExecute(
                        changed and 1,
                        (changed and 0x11) != 16
                    )

                if (execute) {

                    // Same plain Text call as case 4, with its own resource id.
                    Text.text(
                        StringResources.string(2131755700, composer),
                        null,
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
                        0,
                        0,
                        262142
                    )

                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // =====================================================
            // CASE 12
            // =====================================================
            12 -> {

                val composer = composerArg as Composer
                val changed = changedArg as Int

                val execute =
                    composer.shouldExecute(
                        changed and 1,
                        (changed and 0x11) != 16
                    )

                if (execute) {

                    // sectionTitle receives the resolved string, null as its second argument and 0
                    // as its flags; this body sets no modifier or style.
                    AccountScreensKt.sectionTitle(
                        StringResources.string(2131755640, composer),
                        null,
                        composer,
                        0
                    )

                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // =====================================================
            // CASE 13
            // =====================================================
            13 -> {

                val composer = composerArg as Composer
                val changed = changedArg as Int

                val execute =
                    composer.shouldExecute(
                        changed and 1,
                        (changed and 0x11) != 16
                    )

                if (execute) {

                    // Emits a horizontal divider whose color is read from the palette each time
                    // the body runs. 0.0f goes in the second position, and the trailing 6 and 2
                    // are passed as given. Cases 17 and 19 are identical copies of this body, so
                    // an edit here has to be repeated in both.
                    Divider.horizontal(
                        androidx.compose.foundation.layout.a_2.m(Modifier.empty, 0.0f, 8f, 1),
                        0.0f,
                        (composer.consume(ColorPaletteLocal.local) as ColorPalette).divider,
                        composer,
                        6,
                        2
                    )

                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // =====================================================
            // CASE 14
            // =====================================================
            14 -> {

                val composer = composerArg as Composer
                val changed = changedArg as Int

                val execute =
                    composer.shouldExecute(
                        changed and 1,
                        (changed and 0x11) != 16
                    )

                if (execute) {

                    // Same shape as case 12, with a different resource id.
                    AccountScreensKt.sectionTitle(
                        StringResources.string(2131755611, composer),
                        null,
                        composer,
                        0
                    )

                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // =====================================================
            // CASE 15
            // =====================================================
            15 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int

                val execute = composer.shouldExecute(
                    changed and 1,
                    (changed and 0x11) != 16
                )

                if (execute) {
                    // The start of the single modifier chain in this case, the one handed to
                    // pointerInput.
                    val modifier = Modifier.empty

                    // The pointer handler is remembered once for this composition.
                    var pointerHandler = composer.rememberedValue()
                    // The sentinel the composer returns for a slot that has never been written. It
                    // is reused below for the click action.
                    val emptyMarker = ComposerConstants.empty
                    // Identity comparison: only the first composition at this position sees the
                    // sentinel and stores ConsumingPointerHandler.instance. Later compositions
                    // read that stored instance back.
                    if (pointerHandler === emptyMarker) {
                        pointerHandler = ConsumingPointerHandler.instance
                        composer.updateRememberedValue(pointerHandler)
                    }
                    // Unit as the key never changes between compositions. The cast of the
                    // remembered value fails if the slot holds anything other than a
                    // PointerInputEventHandler.
                    val pointerModifier = PointerInputModifier.pointerInput(
                        modifier,
                        Unit,
                        pointerHandler as PointerInputEventHandler
                    )

                    // Box policy aligned to topStart, with false passed as given. The policy, key
                    // hash, locals and materialized modifier are all computed before the node is
                    // started.
                    val boxPolicy = BoxLayout.boxMeasurePolicy(Alignment.topStart, false)
                    // compoundKeyHash identifies this position in the composition. Its hashCode is
                    // what gets written onto the node below.
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentCompositionLocalMap()
                    // Receives the composer along with the pointer modifier, so it runs during
                    // composition and before the node is opened.
                    val boxModifier = ComposeHelper.materializeModifier(composer, pointerModifier)

                    val nodeFactory = ComposeNodeSetters.nodeFactory
                    // Opens a reusable layout node. It stays open until composer.end(true) at the
                    // end of this branch, and the settings item composed in between becomes its
                    // child.
                    composer.startReusableNode()
                    // On the first composition the node is created with nodeFactory. On later
                    // ones, useNode takes the existing node, so the setters below update it in
                    // place.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }

                    // The setters have to come after createNode or useNode, because they write to
                    // the node just opened. Measure policy and locals go first.
                    ComposeNodeSetter.set(ComposeNodeSetters.setMeasurePolicy, composer, boxPolicy)
                    ComposeNodeSetter.set(ComposeNodeSetters.setCompositionLocalMap, composer, locals)

                    // The key hash is written when inserting or when the stored one differs.
                    val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        // Passes keyHash in both hash positions, together with the setter that
                        // stores it on the node.
                        ComposerKt.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }

                    // The modifier is applied last, after the key hash, and the same order is used
                    // for every node in this file.
                    ComposeNodeSetter.set(ComposeNodeSetters.setModifier, composer, boxModifier)

                    // Icon, title and subtitle are resolved while the node is open, so these reads
                    // happen inside its content.
                    val icon = InfoIcons.info()
                    val title = StringResources.string(2131755602, composer)
                    // formatted receives a one-element array holding "1.0.0" together with the
                    // resource id and the composer.
                    val subtitle = StringResources.formatted(
                        2131755662,
                        arrayOf<Any>("1.0.0"),
                        composer
                    )

                    // The second remembered slot read in this branch. Remembered reads follow a
                    // fixed order, so adding or removing one between the two would shift which
                    // slot each of them gets.
                    var onClick = composer.rememberedValue()
                    if (onClick === emptyMarker) {
                        // ActionLambdas(6) is created once and returned from the slot on later
                        // compositions, so settingsItem receives the same Function0 instance each
                        // time.
                        onClick = ActionLambdas(6)
                        composer.updateRememberedValue(onClick)
                    }

                    // null goes in the first position and both booleans are false. onClick is cast
                    // to Function0, which fails if the slot holds anything else.
                    SettingsItems.settingsItem(
                        null,
                        icon,
                        title,
                        subtitle,
                        onClick as Function0<*>,
                        false,
                        false,
                        composer,
                        1597440,
                        33
                    )

                    // Closes the node opened by startReusableNode. Without it, whatever is emitted
                    // next would be nested inside this box.
                    composer.end(true)

                } else {
                    // When skipping, neither remembered slot is read and no node is touched, so
                    // the stored handler and action stay as they were.
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // =====================================================
            // CASE 16
            // =====================================================
            16 -> {

                val composer = composerArg as Composer
                val changed = changedArg as Int

                val execute =
                    composer.shouldExecute(
                        changed and 1,
                        (changed and 0x11) != 16
                    )

                if (execute) {

                    // sectionSubtitle receives the resolved string, null and 0, in the same shape
                    // as the sectionTitle calls.
                    AccountScreensKt.sectionSubtitle(
                        StringResources.string(2131755631, composer),
                        null,
                        composer,
                        0
                    )

                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // =====================================================
            // CASE 17
            // =====================================================
            17 -> {

                val composer = composerArg as Composer
                val changed = changedArg as Int

                val execute =
                    composer.shouldExecute(
                        changed and 1,
                        (changed and 0x11) != 16
                    )

                if (execute) {

                    // Identical to case 13.
                    Divider.horizontal(
                        androidx.compose.foundation.layout.a_2.m(Modifier.empty, 0.0f, 8f, 1),
                        0.0f,
                        (composer.consume(ColorPaletteLocal.local) as ColorPalette).divider,
                        composer,
                        6,
                        2
                    )

                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // =====================================================
            // CASE 18
            // =====================================================
            18 -> {

                val composer = composerArg as Composer
                val changed = changedArg as Int

                val execute =
                    composer.shouldExecute(
                        changed and 1,
                        (changed and 0x11) != 16
                    )

                if (execute) {

                    // Same shape as case 16, with a different resource id.
                    AccountScreensKt.sectionSubtitle(
                        StringResources.string(2131755628, composer),
                        null,
                        composer,
                        0
                    )

                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // =====================================================
            // CASE 19
            // =====================================================
            19 -> {

                val composer = composerArg as Composer
                val changed = changedArg as Int

                val execute =
                    composer.shouldExecute(
                        changed and 1,
                        (changed and 0x11) != 16
                    )

                if (execute) {

                    // Identical to case 13.
                    Divider.horizontal(
                        androidx.compose.foundation.layout.a_2.m(Modifier.empty, 0.0f, 8f, 1),
                        0.0f,
                        (composer.consume(ColorPaletteLocal.local) as ColorPalette).divider,
                        composer,
                        6,
                        2
                    )

                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // =====================================================
            // CASE 20
            // =====================================================
            20 -> {

                val composer = composerArg as Composer
                val changed = changedArg as Int

                val execute =
                    composer.shouldExecute(
                        changed and 1,
                        (changed and 0x11) != 16
                    )

                if (execute) {

                    // sectionNote follows the same three-argument shape as sectionTitle and
                    // sectionSubtitle.
                    AccountScreensKt.sectionNote(
                        StringResources.string(2131755604, composer),
                        null,
                        composer,
                        0
                    )

                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // =====================================================
            // CASE 21
            // =====================================================
            21 -> {

                val composer = composerArg as Composer
                val changed = changedArg as Int

                val execute =
                    composer.shouldExecute(
                        changed and 1,
                        (changed and 0x11) != 16
                    )

                if (execute) {

                    // One Modifier.empty value is the base for the padded column, the row and the
                    // icon box alike. Each chain starts from it, not from the previous chain.
                    val modifier = Modifier.empty

                    // 1. Column with padding and spacing
                    val paddedModifier = androidx.compose.foundation.layout.a_2.k(modifier, 16f)
                    // Children are spaced 12f apart and aligned to start. The composer is passed
                    // because the policy is obtained during composition, with 6 as its flags.
                    val columnPolicy = ColumnMeasurePolicy.columnMeasurePolicy(
                        ColumnLayout.spacedBy(12f),
                        Alignment.start,
                        composer,
                        6
                    )

                    // Each of the three nodes captures its own key hash, locals and materialized
                    // modifier just before it is started, in the same order as case 15.
                    val columnKeyHash = composer.compoundKeyHash.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap()
                    val columnModifier = ComposeHelper.materializeModifier(composer, paddedModifier)

                    val nodeFactory = ComposeNodeSetters.nodeFactory
                    // The first of three nodes: column, then row, then box. They are opened one
                    // after another with no end call in between, so each one is a child of the
                    // node before it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }

                    // The setter handles are read into locals once and reused for the row and the
                    // box below.
                    val setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy
                    ComposeNodeSetter.set(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = ComposeNodeSetters.setCompositionLocalMap
                    ComposeNodeSetter.set(setLocals, composer, columnLocals)

                    val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
                    // Same key hash check as case 15, done for the column node.
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        ComposerKt.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }

                    val setModifier = ComposeNodeSetters.setModifier
                    ComposeNodeSetter.set(setModifier, composer, columnModifier)

                    // 2. Header row
                    val rowFillModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    // Row policy with ColumnLayout.start as its first argument and children
                    // centered vertically, with 48 passed as the flags.
                    val rowPolicy = RowMeasurePolicy.rowMeasurePolicy(
                        ColumnLayout.start,
                        Alignment.centerVertically,
                        composer,
                        48
                    )

                    val rowKeyHash = composer.compoundKeyHash.hashCode()
                    val rowLocals = composer.currentCompositionLocalMap()
                    val rowModifier = ComposeHelper.materializeModifier(composer, rowFillModifier)

                    // Opened while the column node is still open, so the row becomes the column's
                    // child.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }

                    // Same setter order as the column: policy, locals, key hash, modifier.
                    ComposeNodeSetter.set(setMeasurePolicy, composer, rowPolicy)
                    ComposeNodeSetter.set(setLocals, composer, rowLocals)

                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        ComposerKt.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }

                    ComposeNodeSetter.set(setModifier, composer, rowModifier)

                    // 3. Clipped icon box with a background
                    val iconBoxModifier = androidx.compose.foundation.a_2.b(
                        ClipModifier.clip(
                            androidx.compose.foundation.layout.c_2.h(modifier, 48f),
                            RoundShapes.circle
                        ),
                        (composer.consume(ColorPaletteLocal.local) as ColorPalette).primary,
                        ShapeDefaults.rectangle
                    )
                    // Children of the icon box are centered. Its modifier first clips a chain
                    // built from Modifier.empty and 48f to RoundShapes.circle, then passes the
                    // palette's primary color with ShapeDefaults.rectangle, so the clip comes
                    // before the color step.
                    val boxPolicy = BoxLayout.boxMeasurePolicy(Alignment.center, false)

                    val boxKeyHash = composer.compoundKeyHash.hashCode()
                    val boxLocals = composer.currentCompositionLocalMap()
                    val boxModifier = ComposeHelper.materializeModifier(composer, iconBoxModifier)

                    // The third node, opened inside the row.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }

                    ComposeNodeSetter.set(setMeasurePolicy, composer, boxPolicy)
                    ComposeNodeSetter.set(setLocals, composer, boxLocals)

                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        ComposerKt.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }

                    // Modifier set last, as for the other two nodes.
                    ComposeNodeSetter.set(setModifier, composer, boxModifier)

                    throw NullPointerException()
                }

                composer.skipToGroupEnd()
                return Unit
            }

            // =====================================================
            // CASE 22
            // =====================================================
            22 -> {
                // Case 22 is the one branch that reads scope. The value must be a SnackbarItem, or
                // the cast throws.
                val data = scope as SnackbarItem
                val composer = composerArg as Composer
                // Declared var because bits may be added below before the skip test.
                var changed = changedArg as Int

                // Records whether the snackbar data changed when the caller did not say so
                if ((changed and 6) == 0) {
                    // Bits 1 and 2 (mask 6) are both clear only when the caller left the data's
                    // state open. Then composer.changed(data) decides: 4 if the data differs from
                    // the stored value, 2 if it is equal. Example: changedArg 16 with equal data
                    // gives 18, and with new data gives 20.
                    changed = changed or (if (composer.changed(data)) 4 else 2)
                }

                // This test uses bits 0, 1 and 4 (0x13). The second argument is false only when
                // the data is marked unchanged (2) and bit 16 is set with bit 0 clear. So 18 and
                // 0x13 = 18 gives false, while 20 and 0x13 = 16 gives true.
                val execute = composer.shouldExecute(
                    changed and 1,
                    (changed and 0x13) != 18
                )

                if (execute) {
                    // Forwards bits 1 to 3 of the flags, which carry the data's changed state. For
                    // changed = 20 that is 20 and 0xe = 4; for 18 it is 2.
                    SnackbarKt.appSnackbar(data, composer, changed and 0xe)
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // =====================================================
            // CASE 23
            // =====================================================
            23 -> {

                val composer = composerArg as Composer
                val changed = changedArg as Int

                val execute =
                    composer.shouldExecute(
                        changed and 1,
                        (changed and 0x11) != 16
                    )

                if (execute) {

                    // Case 28 and the else branch pass the same resource id and the same
                    // arguments, so all three render the same text.
                    Text.text(
                        StringResources.string(2131755726, composer),
                        null,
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
                        0,
                        0,
                        262142
                    )

                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // =====================================================
            // CASE 24
            // =====================================================
            24 -> {

                val composer = composerArg as Composer
                val changed = changedArg as Int

                val execute =
                    composer.shouldExecute(
                        changed and 1,
                        (changed and 0x11) != 16
                    )

                if (execute) {

                    // Same plain Text call as case 4, with its own resource id.
                    Text.text(
                        StringResources.string(2131755164, composer),
                        null,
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
                        0,
                        0,
                        262142
                    )

                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // =====================================================
            // CASE 25
            // =====================================================
            25 -> {

                val composer = composerArg as Composer
                val changed = changedArg as Int

                val execute =
                    composer.shouldExecute(
                        changed and 1,
                        (changed and 0x11) != 16
                    )

                if (execute) {

                    // Same plain Text call as case 4, with its own resource id.
                    Text.text(
                        StringResources.string(2131755144, composer),
                        null,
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
                        0,
                        0,
                        262142
                    )

                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // =====================================================
            // CASE 26
            // =====================================================
            26 -> {

                val composer = composerArg as Composer
                val changed = changedArg as Int

                val execute =
                    composer.shouldExecute(
                        changed and 1,
                        (changed and 0x11) != 16
                    )

                if (execute) {

                    // Same plain Text call as case 4, with its own resource id.
                    Text.text(
                        StringResources.string(2131755742, composer),
                        null,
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
                        0,
                        0,
                        262142
                    )

                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // =====================================================
            // CASE 27
            // =====================================================
            27 -> {

                val composer = composerArg as Composer
                val changed = changedArg as Int

                val execute =
                    composer.shouldExecute(
                        changed and 1,
                        (changed and 0x11) != 16
                    )

                if (execute) {

                    // Case 27 emits three children in this order: badge icon, spacer, text.
                    val icon = ActionIcons.action()
                    val size = IconKitSize.Small
                    // Pairs the fixed ColorDefaults.iconBase with the palette's iconTint. Reading
                    // the palette here makes the tint follow the value provided for
                    // ColorPaletteLocal.
                    val colors = IconKitColors(
                        ColorDefaults.iconBase,
                        (composer.consume(ColorPaletteLocal.local) as ColorPalette).iconTint
                    )
                    val modifier = Modifier.empty

                    // badgeIcon receives IconKitSize.Small, false and two nulls. Its modifier is
                    // built from the shared Modifier.empty with 18f, and 224304 and 64 are passed
                    // as given.
                    IconKit.badgeIcon(
                        icon,
                        androidx.compose.foundation.layout.c_2.h(modifier, 18f),
                        colors,
                        size,
                        false,
                        null,
                        null,
                        composer,
                        224304,
                        64
                    )

                    // spacer takes the composer first and the modifier second, the reverse of the
                    // other calls here. Its modifier is built from Modifier.empty with 8f.
                    ButtonLayout.spacer(composer, androidx.compose.foundation.layout.c_2.l(modifier, 8f))

                    // The text after the icon and spacer, with the default arguments of case 0.
                    Text.text(
                        StringResources.string(2131755725, composer),
                        null,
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
                        0,
                        0,
                        262142
                    )

                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // =====================================================
            // CASE 28
            // =====================================================
            28 -> {

                val composer = composerArg as Composer
                val changed = changedArg as Int

                val execute =
                    composer.shouldExecute(
                        changed and 1,
                        (changed and 0x11) != 16
                    )

                if (execute) {

                    // Same body as case 23.
                    Text.text(
                        StringResources.string(2131755726, composer),
                        null,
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
                        0,
                        0,
                        262142
                    )

                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // =====================================================
            // DEFAULT
            // =====================================================
            else -> {

                // Any caseIndex not matched above, including negative values, lands here and
                // renders like cases 23 and 28.
                val composer = composerArg as Composer
                val changed = changedArg as Int

                val execute =
                    composer.shouldExecute(
                        changed and 1,
                        (changed and 0x11) != 16
                    )

                if (execute) {

                    // Same resource id and arguments as cases 23 and 28.
                    Text.text(
                        StringResources.string(2131755726, composer),
                        null,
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
                        0,
                        0,
                        262142
                    )

                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }
        }
    }
}
