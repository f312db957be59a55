// Stand-in for androidx.compose.ui.platform.ComposeView (short name w1.p0_2): the real ComposeView is final, so this is the same view built on the real AbstractComposeView; setContent takes a S0.d_2 (or a real @Composable lambda).
package w1

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView

class p0_2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /** The content as the real composer-taking function (a ComposableLambda). */
    private val content = mutableStateOf<Function2<Composer, Int, Any?>?>(null)

    @Suppress("RedundantVisibilityModifier")
    public override var shouldCreateCompositionOnAttachedToWindow: Boolean = false
        private set

    @Composable
    override fun Content() {
        content.value?.invoke(currentComposer, 0)
    }

    override fun getAccessibilityClassName(): CharSequence = javaClass.name

    /** setContent(content): composition starts when attached (or now, if already attached). */
    fun setContent(content: S0.d_2) {
        setContentFunction(content.real)
    }

    /** setContent with a real @Composable () -> Unit. */
    @Suppress("UNCHECKED_CAST")
    fun setContent(content: @Composable () -> Unit) {
        setContentFunction(content as Function2<Composer, Int, Any?>)
    }

    private fun setContentFunction(f: Function2<Composer, Int, Any?>) {
        shouldCreateCompositionOnAttachedToWindow = true
        content.value = f
        if (isAttachedToWindow) createComposition()
    }
}
