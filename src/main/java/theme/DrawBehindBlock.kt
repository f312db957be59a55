package theme

import N4.t4

/**
 * Dibuja [content] trasladado por (-offsetX, offsetY) y después deshace la traslación.
 */
class DrawBehindBlock(
    private val offsetX: Float,
    private val offsetY: Float,
    private val content: g1.b_2,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        (p1 as f1.d_2).let { scope ->
            (scope.D().a as W2.d_2).J(-offsetX, offsetY)
            // finally undoes the translation even if drawing throws, so later drawing keeps the
            // original origin.
            try {
                t4.a(scope, content)
            } finally {
                (scope.D().a as W2.d_2).J(offsetX, -offsetY)
            }
            return Unit
        }
    }
}
