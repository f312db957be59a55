// Stand-in for an unidentified library change callback (invented name app.layout.ChangeListener: a change over a range, and a range change); plain interface.
package app.layout

interface ChangeListener {
    fun onChanged(start: Int, end: Int, count: Int, immediate: Boolean)

    fun onRangeChanged(i: Int, p: Int, p0: Int, p1: Int)
}
