/*
 * Pairs an image vector with configuration flags as a value type: two entries are equal, and hash
 * alike, only when both the vector and the flags match.
 */
package ui.imagecache

import vector.ImageVector

class ImageVectorEntry(
    val imageVector: ImageVector,
    val configFlags: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageVectorEntry) return false

        if (imageVector != other.imageVector) return false
        if (configFlags != other.configFlags) return false

        return true
    }

    override fun hashCode(): Int {
        var result = imageVector.hashCode()
        // Standard 31-multiplier combine, consistent with equals.
        result = 31 * result + configFlags.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageVectorEntry(imageVector=$imageVector, configFlags=$configFlags)"
    }
}
