// Stand-in for androidx.activity.compose.ActivityResultLauncherHolder (short name c.a_2): a = the launcher registered for the composable.
package c

class a_2 {
    /** The launcher, set once it is registered and used until the effect is disposed. */
    @JvmField
    var a: g_2? = null
}
