// Stand-in for the end of androidx.compose.ui.graphics.drawscope's withTransform, outlined under a short name (d0.w_2): w(context, previousSize) restores the canvas saved before the transform and puts the size back.
package d0

object w_2 {
    @JvmStatic
    fun w(context: e2.b_2, previousSize: Long) {
        context.q().p()
        context.x(previousSize)
    }
}
