// Stand-in for androidx.camera.core.impl.TagBundle's empty bundle (invented name imaging.CaptureTags): EMPTY is the real TagBundle.emptyBundle().
package imaging

import androidx.camera.core.impl.TagBundle

object CaptureTags {
    @JvmField
    val EMPTY: TagBundle = TagBundle.emptyBundle()
}
