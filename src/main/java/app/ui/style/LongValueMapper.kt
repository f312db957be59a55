package app.ui.style

import graphics.BrushProvider
import graphics.ColorAlpha

// false maps to an unspecified color; any other value is read as an Int color.
public object LongValueMapper : (Any?) -> ColorAlpha {
    /**
     * Null, true or any value that is not an Int throws ClassCastException.
     */
    override fun invoke(value: Any?): ColorAlpha =
        if (value == false) ColorAlpha(ColorAlpha.UNSPECIFIED) else ColorAlpha(BrushProvider.colorOf(value as Int))
}
