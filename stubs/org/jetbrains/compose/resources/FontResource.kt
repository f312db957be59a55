// Stand-in for org.jetbrains.compose.resources.FontResource (Compose Multiplatform resources): names an Android font resource (res/font) instead of a generated composeResources entry.
package org.jetbrains.compose.resources

import androidx.annotation.FontRes

/**
 * A font of the app's resources.
 *
 * @property resId The Android font resource, e.g. R.font.body_font
 */
class FontResource(@FontRes val resId: Int) {
    override fun equals(other: Any?): Boolean = other is FontResource && other.resId == resId
    override fun hashCode(): Int = resId
    override fun toString(): String = "FontResource(resId=$resId)"
}
