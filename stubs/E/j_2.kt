// Stand-in for dagger.hilt.android.internal.managers.SavedStateHandleHolder (short name E.j_2): a = the host is a ComponentActivity (setExtras allowed),
// b = the CreationExtras the activity's SavedStateHandle is built from (null once the activity is destroyed).
package E

import androidx.lifecycle.viewmodel.CreationExtras

class j_2(extras: CreationExtras?) {

    /** !nonComponentActivity: extras were given, so setExtras may be called. */
    @JvmField
    var a: Boolean = extras != null

    /** The creation extras. */
    @JvmField
    var b: Any? = extras
}
