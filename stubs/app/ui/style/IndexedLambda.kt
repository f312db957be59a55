// Stand-in for a merged Compose lambda class (invented name app.ui.style.IndexedLambda): kind 26, the semantics block of the scanner's success label, makes it a polite live region, so that the label is announced when it appears.
package app.ui.style

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.liveRegion

class IndexedLambda(@JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        when (kind) {
            26 -> (receiver as SemanticsPropertyReceiver).liveRegion = LiveRegionMode.Polite
            else -> throw IllegalArgumentException("IndexedLambda: unknown kind $kind")
        }
    }
}
