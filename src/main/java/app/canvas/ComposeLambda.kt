/*
 * A single callable object that renders one of three composable bodies on the Composer it is
 * given. The kind field picks the body, and only the constructor sets it. Kind 0 draws
 * SelectionIndicator content, kind 1 builds a row layout node by hand and fills it with loaded or
 * placeholder content, and kind 2 draws ScreenContent. target and flag are stored at construction
 * and passed to whichever body runs.
 */
package app.canvas

import common.SelectionIndicator
import components.ScreenModel
import keyhash.KeyHashUpdater
import nodes.NodeFactories
import rowlayout.Arrangements
import rowlayout.RowPolicies
import rows.RowContents
import rowstate.LoadedRowState
import rowstate.RowState
import runtime.Composer
import runtime.ComposerHelpers
import screens.ScreenContent
import uimodel.Alignments
import uimodel.EmptyModifier
import uimodel.Modifiers

class ComposeLambda : (Composer, Int) -> Unit {
    /**
     * The constructors set kind to 0, 1 or 2. invoke's else branch handles 2, and target is cast
     * to the type that kind's constructor stored.
     */
    val kind: Int
    val target: Any?
    val flag: Boolean

    constructor(target: ScreenModel, flag: Boolean, changed: Int) {
        kind = 2
        this.target = target
        this.flag = flag
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val flags = ComposerHelpers.updateChangedFlags(1)
                SelectionIndicator.content(flag, target as EmptyModifier, composer, flags)
            }
            1 -> {
                val flags = changed
                // When shouldExecute returns false, skipToGroupEnd keeps the output from the
                // previous composition. For example, changed = 2 passes bit 0 as 0 and the second
                // argument as false.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Row node with horizontal padding, built by hand
                    val modifier = androidx.compose.foundation.layout.a_2.m(EmptyModifier.instance, 10f, 0.0f, 2)
                    val alignment = Alignments.centered
                    val measurePolicy = RowPolicies.measurePolicy(Arrangements.start, alignment, composer, 48)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localValues = composer.currentLocalValues()
                    val materialized = Modifiers.materialize(composer, modifier)
                    val factory = NodeFactories.create
                    // Opens a reusable node that endGroup(true) closes below. A node is created
                    // from the factory only on first insertion. On later passes the existing node
                    // is reused and only its properties are set again.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerHelpers.setNodeProperty(NodeFactories.setMeasurePolicy, composer, measurePolicy)
                    ComposerHelpers.setNodeProperty(NodeFactories.setLocalValues, composer, localValues)
                    val setKeyHash = NodeFactories.setKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs, so an unchanged hash costs no update.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashUpdater.apply(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposerHelpers.setNodeProperty(NodeFactories.setModifier, composer, materialized)
                    // Both branches run inside the node's group, so the loaded or placeholder
                    // content becomes a child of this row node.
                    val state = target as RowState
                    if (state is LoadedRowState) {
                        // The two branches use different group keys. When the state switches
                        // between loaded and placeholder, the old content is replaced instead of
                        // being matched against the new content.
                        composer.startReplaceGroup(-1143150873)
                        RowContents.loadedRow(state, composer, 6)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-1143149424)
                        RowContents.placeholderRow(6, composer, flag)
                        composer.endGroup(false)
                    }
                    // Closes the node opened by startReusableNode. Both nested replace groups must
                    // already be closed when this runs.
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val flags = ComposerHelpers.updateChangedFlags(1)
                ScreenContent.content(target as ScreenModel, flag, composer, flags)
            }
        }
    }

    constructor(target: RowState, flag: Boolean) {
        kind = 1
        this.target = target
        this.flag = flag
    }

    constructor(flag: Boolean, target: EmptyModifier, changed: Int) {
        kind = 0
        this.flag = flag
        this.target = target
    }
}
