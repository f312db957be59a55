// Stand-in for androidx.core.os.BundleKt (short name N4.u4_2): a = bundleOf(pairs), handed on to the real one.
package N4

import android.os.Bundle
import androidx.core.os.bundleOf

object u4_2 {
    @JvmStatic
    fun a(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}
