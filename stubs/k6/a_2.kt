// Stand-in for ML Kit's InputImage (short name k6.a_2): ML Kit is not in this build; a camera frame (android.media.Image) with the rotation that makes it upright, read by j6.c_2.
package k6

import android.media.Image

class a_2 private constructor(
    @JvmField val image: Image,
    /** Clockwise rotation (0, 90, 180 or 270) that turns the frame upright. */
    @JvmField val rotationDegrees: Int,
) {
    companion object {
        /** InputImage.fromMediaImage(image, rotationDegrees). */
        @JvmStatic
        fun a(image: Image, rotationDegrees: Int): a_2 {
            require(rotationDegrees % 90 == 0) { "Invalid rotation. Only 0, 90, 180, 270 are supported currently." }
            return a_2(image, ((rotationDegrees % 360) + 360) % 360)
        }
    }
}
