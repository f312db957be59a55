// Stand-in for androidx.lifecycle.viewmodel.CreationExtras.Empty (short name I2.a_2): b = the real CreationExtras.Empty.
package I2

import androidx.lifecycle.viewmodel.CreationExtras

object a_2 {
    @JvmField
    val b: CreationExtras = CreationExtras.Empty
}
