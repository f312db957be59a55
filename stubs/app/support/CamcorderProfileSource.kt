// Stand-in for CameraX's camcorder profile helper (invented name app.support.CamcorderProfileSource; android.media.CamcorderProfile lookups per camera and quality); plain interface.
package app.support

import android.media.CamcorderProfile

interface CamcorderProfileSource {
    fun hasProfile(freq: Int, profile: Int): Boolean

    fun getProfile(freq: Int, profile: Int): CamcorderProfile
}
