// Stand-in for Compose text's TextMotion (its constructor is internal): the linearity code and the subpixel positioning flag it is rebuilt from.
package textstyle

class TextModeSetting(val linearity: Int, val subpixelTextPositioning: Boolean)
