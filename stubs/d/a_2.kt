// Stand-in for androidx.activity.contextaware.OnContextAvailableListener (short name d.a_2): a(activity) = onContextAvailable; registered by b.j_2.l(listener).
package d

fun interface a_2 {
    fun a(context: b.j_2)
}
