// Stand-in for dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint (short name ha.f_2): implemented by the activity component.
package ha

interface f_2
