// Stand-in for androidx.compose.ui.input.key.KeyEvent (short name n1.b_2; a value class over the platform event): a = the android.view.KeyEvent.
package n1

class b_2(@JvmField val a: android.view.KeyEvent)
