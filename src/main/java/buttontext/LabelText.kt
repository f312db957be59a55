package buttontext

import androidx.compose.material3.Text
import runtime.Composer

/** A button's label. */
class LabelText(private val label: String, @Suppress("unused") private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        Composer.call(composer) { Text(label) }
        return Unit
    }
}
