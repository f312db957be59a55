// Stand-in for androidx.fragment.app.FragmentHostCallback (invented name fragments.FragmentHost): plain stand-in, the real host is reached only through package-private members.
package fragments

import com.symetia.mobile.terminal.MainActivity

/** The activity that hosts a fragment manager. */
class FragmentHost(@JvmField val activity: MainActivity)
