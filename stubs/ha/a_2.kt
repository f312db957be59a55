// Stand-in for dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ActivityCreatorEntryPoint (short name ha.a_2): a() = getViewModelKeys (the @HiltViewModel class-name keys).
package ha

interface a_2 {
    fun a(): la.c_2
}
