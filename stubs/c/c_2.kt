// Stand-in for androidx.activity.compose's DefaultActivityContentLayoutParams (short name c.c_2): a = ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).
package c

import android.view.ViewGroup

object c_2 {
    @JvmField
    val a: ViewGroup.LayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
