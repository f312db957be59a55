// Stand-in for Compose text's TextMotion.Linearity (an internal value class): its Int code.
package textstyle

/** Linearity code: 1 Linear, 2 FontHinting, 3 None. */
class TextModeKey(val value: Int)
