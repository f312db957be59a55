// Stand-in for androidx.compose.ui.text.input.InputMethodManagerImpl (short name y0.q_2): `a` is the view, d() the platform InputMethodManager (looked up as the real class does).
package y0

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class q_2(@JvmField val a: View) {
    private val imm: InputMethodManager by lazy(LazyThreadSafetyMode.NONE) {
        a.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /** The platform InputMethodManager. */
    fun d(): InputMethodManager = imm
}
