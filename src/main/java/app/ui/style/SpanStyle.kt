/*
 * Holds an immutable description of how a run of text is styled: a ForegroundStyle for paint, plus
 * font, spacing, locale, background, decoration, shadow, platform and draw settings, with sizes
 * and colors stored as packed Long values. The two secondary constructors take a plain Long color
 * and fill in later arguments; they chain down to the primary constructor and leave drawStyle
 * null. Equality is split between hasSameTextAttributes and hasSamePaintAndDecoration, which
 * together cover all sixteen properties, and equals needs both to hold. mergeWith hands this style
 * and the other style's values to SpanStyleMerger, while hashCode and toString go through the
 * properties in declaration order.
 */
package app.ui.style

import drawing.DrawStyle
import font.FontFamily
import font.FontStyle
import font.FontSynthesis
import font.FontWeight
import formatting.ColorFormatting
import graphics.Brush
import graphics.ColorAlpha
import graphics.Shadow
import hashing.HashMixer
import intl.LocaleList
import textstyle.BaselineShift
import textstyle.ColorForeground
import textstyle.ForegroundStyle
import textstyle.TextDecoration
import textstyle.TextGeometricTransform
import textstyle.UnspecifiedForeground
import units.TextUnits

/** Style applied to a span of text. */
public class SpanStyle public constructor(
  public val paint: ForegroundStyle,
  public val fontSize: Long,
  public val fontWeight: FontWeight?,
  public val fontStyle: FontStyle?,
  public val fontSynthesis: FontSynthesis?,
  public val fontFamily: FontFamily?,
  public val fontFeatureSettings: String?,
  public val letterSpacing: Long,
  public val baselineShift: BaselineShift?,
  public val textGeometricTransform: TextGeometricTransform?,
  public val localeList: LocaleList?,
  public val background: Long,
  public val textDecoration: TextDecoration?,
  public val shadow: Shadow?,
  public val platformStyle: PlatformSpanStyle?,
  public val drawStyle: DrawStyle?,
) : StyleAnnotation {

  /**
   * Turns the Long color into paint: 16L selects UnspecifiedForeground and any other value becomes
   * a ColorForeground; drawStyle is fixed at null.
   */
  public constructor(
    color: Long,
    fontSize: Long,
    fontWeight: FontWeight?,
    fontStyle: FontStyle?,
    fontSynthesis: FontSynthesis?,
    fontFamily: FontFamily?,
    fontFeatureSettings: String?,
    letterSpacing: Long,
    baselineShift: BaselineShift?,
    textGeometricTransform: TextGeometricTransform?,
    localeList: LocaleList?,
    background: Long,
    textDecoration: TextDecoration?,
    shadow: Shadow?,
    platformStyle: PlatformSpanStyle?,
  ) : this(
    if (color != 16L) ColorForeground(color) else UnspecifiedForeground,
    fontSize,
    fontWeight,
    fontStyle,
    fontSynthesis,
    fontFamily,
    fontFeatureSettings,
    letterSpacing,
    baselineShift,
    textGeometricTransform,
    localeList,
    background,
    textDecoration,
    shadow,
    platformStyle,
    null,
  )

  /**
   * An entry point where every argument has a default and there is no platformStyle parameter; it
   * forwards to the Long-color constructor with platformStyle null, so SpanStyle() leaves every
   * nullable field null.
   */
  public constructor(
    color: Long = ColorAlpha.UNSPECIFIED,
    fontSize: Long = TextUnits.UNSPECIFIED,
    fontWeight: FontWeight? = null,
    fontStyle: FontStyle? = null,
    fontSynthesis: FontSynthesis? = null,
    fontFamily: FontFamily? = null,
    fontFeatureSettings: String? = null,
    letterSpacing: Long = TextUnits.UNSPECIFIED,
    baselineShift: BaselineShift? = null,
    textGeometricTransform: TextGeometricTransform? = null,
    localeList: LocaleList? = null,
    background: Long = ColorAlpha.UNSPECIFIED,
    textDecoration: TextDecoration? = null,
    shadow: Shadow? = null,
  ) : this(
    color,
    fontSize,
    fontWeight,
    fontStyle,
    fontSynthesis,
    fontFamily,
    fontFeatureSettings,
    letterSpacing,
    baselineShift,
    textGeometricTransform,
    localeList,
    background,
    textDecoration,
    shadow,
    null,
  )

  /** Returns `true` if [this] and other have the same text-related span attributes. */
  public fun hasSameTextAttributes(other: SpanStyle): Boolean {
    // Identity shortcut; otherwise twelve fields are compared in turn, and the first mismatch
    // returns false.
    if (this === other) return true
    // Packed Long units go through TextUnits.areEqual, and background through ColorAlpha.areEqual,
    // instead of ==. paint, textDecoration, shadow and drawStyle are not checked here;
    // hasSamePaintAndDecoration covers them.
    if (!TextUnits.areEqual(fontSize, other.fontSize)) return false
    if (fontWeight != other.fontWeight) return false
    if (fontStyle != other.fontStyle) return false
    if (fontSynthesis != other.fontSynthesis) return false
    if (fontFamily != other.fontFamily) return false
    if (fontFeatureSettings != other.fontFeatureSettings) return false
    if (!TextUnits.areEqual(letterSpacing, other.letterSpacing)) return false
    if (baselineShift != other.baselineShift) return false
    if (textGeometricTransform != other.textGeometricTransform) return false
    if (localeList != other.localeList) return false
    if (!ColorAlpha.areEqual(background, other.background)) return false
    if (platformStyle != other.platformStyle) return false
    return true
  }

  /** Returns `true` if [this] and [other] have the same paint, decoration, shadow and draw style. */
  public fun hasSamePaintAndDecoration(other: SpanStyle): Boolean {
    // No identity shortcut here; each of the four fields uses its own equals, and two nulls count
    // as equal.
    if (paint != other.paint) return false
    if (textDecoration != other.textDecoration) return false
    if (shadow != other.shadow) return false
    if (drawStyle != other.drawStyle) return false
    return true
  }

  /**
   * Returns a new span style that is a combination of this span style and the given [other] span
   * style.
   *
   * If [other] is null, returns this span style.
   */
  public fun mergeWith(other: SpanStyle?): SpanStyle {
    // A null other returns this same instance, not a copy.
    if (other == null) return this
    // The other style's paint is split into color, brush and alpha, and every other argument comes
    // from other; this style is passed first as the base, and SpanStyleMerger decides how each
    // pair is resolved.
    val foreground: ForegroundStyle = other.paint
    return SpanStyleMerger.merge(
      this,
      foreground.color,
      foreground.brush,
      foreground.alpha,
      other.fontSize,
      other.fontWeight,
      other.fontStyle,
      other.fontSynthesis,
      other.fontFamily,
      other.fontFeatureSettings,
      other.letterSpacing,
      other.baselineShift,
      other.textGeometricTransform,
      other.localeList,
      other.background,
      other.textDecoration,
      other.shadow,
      other.platformStyle,
      other.drawStyle,
    )
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SpanStyle) return false
    // Two styles are equal only when both helpers agree, which means all sixteen properties match;
    // the type check makes any non-SpanStyle unequal.
    return this.hasSameTextAttributes(other) && this.hasSamePaintAndDecoration(other)
  }

  public override fun hashCode(): Int {
    val foreground: ForegroundStyle = paint
    // A 31-multiplier chain: each field is added, then the running value is multiplied by 31. A
    // null field adds nothing but still gets its multiply step, so field positions stay distinct.
    // For color hash c, no brush and alpha hash a, the value after alpha is ((c*31)*31 + a)*31.
    var result: Int = java.lang.Long.hashCode(foreground.color) * 31
    val brush: Brush? = foreground.brush
    if (brush != null) result = result + brush.hashCode()
    result = result * 31
    result = result + java.lang.Float.hashCode(foreground.alpha)
    result = result * 31
    // The Long fields fontSize, letterSpacing and background are folded in through HashMixer.mix
    // with factor 31, and no separate multiply follows them.
    result = HashMixer.mix(result, 31, fontSize)
    val fontWeight: FontWeight? = this.fontWeight
    // Several fields are hashed through one inner value instead of their own hashCode: fontWeight
    // by weight, fontStyle and fontSynthesis by value, baselineShift by multiplier, localeList by
    // locales and textDecoration by mask.
    if (fontWeight != null) result = result + fontWeight.weight
    result = result * 31
    val fontStyle: FontStyle? = this.fontStyle
    if (fontStyle != null) result = result + Integer.hashCode(fontStyle.value)
    result = result * 31
    val fontSynthesis: FontSynthesis? = this.fontSynthesis
    if (fontSynthesis != null) result = result + Integer.hashCode(fontSynthesis.value)
    result = result * 31
    val fontFamily: FontFamily? = this.fontFamily
    if (fontFamily != null) result = result + fontFamily.hashCode()
    result = result * 31
    val fontFeatureSettings: String? = this.fontFeatureSettings
    if (fontFeatureSettings != null) result = result + fontFeatureSettings.hashCode()
    result = result * 31
    result = HashMixer.mix(result, 31, letterSpacing)
    val baselineShift: BaselineShift? = this.baselineShift
    if (baselineShift != null) result = result + java.lang.Float.hashCode(baselineShift.multiplier)
    result = result * 31
    val textGeometricTransform: TextGeometricTransform? = this.textGeometricTransform
    if (textGeometricTransform != null) result = result + textGeometricTransform.hashCode()
    result = result * 31
    val localeList: LocaleList? = this.localeList
    if (localeList != null) result = result + localeList.locales.hashCode()
    // Here the multiply by 31 happens in the mix call's first argument instead of as a separate
    // step.
    result = HashMixer.mix(result * 31, 31, background)
    val textDecoration: TextDecoration? = this.textDecoration
    if (textDecoration != null) result = result + textDecoration.mask
    result = result * 31
    val shadow: Shadow? = this.shadow
    if (shadow != null) result = result + shadow.hashCode()
    result = result * 31
    val platformStyle: PlatformSpanStyle? = this.platformStyle
    if (platformStyle != null) result = result + platformStyle.hashCode()
    result = result * 31
    val drawStyle: DrawStyle? = this.drawStyle
    if (drawStyle != null) result = result + drawStyle.hashCode()
    return result
  }

  public override fun toString(): String {
    return buildString {
      append("SpanStyle(")
      append("color=")
      // color, fontSize and letterSpacing are printed through their formatting helpers, not as raw
      // packed Long values.
      append(ColorAlpha.format(paint.color))
      append(", ")
      append("brush=")
      append(paint.brush)
      append(", ")
      append("alpha=")
      append(paint.alpha)
      append(", ")
      append("fontSize=")
      append(TextUnits.format(fontSize))
      append(", ")
      append("fontWeight=")
      append(fontWeight)
      append(", ")
      append("fontStyle=")
      append(fontStyle)
      append(", ")
      append("fontSynthesis=")
      append(fontSynthesis)
      append(", ")
      append("fontFamily=")
      append(fontFamily)
      append(", ")
      append("fontFeatureSettings=")
      append(fontFeatureSettings)
      append(", ")
      append("letterSpacing=")
      append(TextUnits.format(letterSpacing))
      append(", ")
      append("baselineShift=")
      append(baselineShift)
      append(", ")
      append("textGeometricTransform=")
      append(textGeometricTransform)
      append(", ")
      append("localeList=")
      append(localeList)
      append(", ")
      append("background=")
      // Inside buildString, this is the StringBuilder, so appendColor writes the background into
      // the same builder along with the ", textDecoration=" separator; that is why the next line
      // appends textDecoration with no label of its own.
      ColorFormatting.appendColor(background, ", textDecoration=", this)
      append(textDecoration)
      append(", ")
      append("shadow=")
      append(shadow)
      append(", ")
      append("platformStyle=")
      append(platformStyle)
      append(", ")
      append("drawStyle=")
      append(drawStyle)
      append(')')
    }
  }
}
