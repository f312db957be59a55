/*
 * Pairs a theme with an integer id as a value key, equal and hashing alike only when both the
 * theme and the id match.
 */
package ui.imagecache

import android.content.res.Resources

class Key2(
    val theme: Resources.Theme,
    val id: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Key2) return false

        if (theme != other.theme) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = theme.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints as Key, not Key2.
        return "Key(theme=$theme, id=$id)"
    }
}
