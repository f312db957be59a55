// Stand-in for the DrawTransform that androidx.compose.ui.graphics.drawscope's asDrawTransform gives a DrawContext (short name W2.d_2): b = the draw context it acts on (e2.b_2).
package W2

class d_2(@JvmField val b: e2.b_2)
