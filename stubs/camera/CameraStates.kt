// Stand-in for the compiler's switch map over Camera2CameraImpl.InternalState (invented name camera.CameraStates): plain stand-in.
package camera

/**
 * Numbers the camera states for a switch, as the compiler's switch maps do: 1 closing,
 * 5 releasing, 6 reopening after a device quirk, 7 reopening after an error; the other states get
 * numbers the release callback does not act on (0 for those it never sees).
 */
object CameraStates {
    @JvmStatic
    fun ordinalOf(state: CameraImpl.InternalState): Int = when (state) {
        CameraImpl.InternalState.CLOSING -> 1
        CameraImpl.InternalState.OPENING -> 2
        CameraImpl.InternalState.OPENED -> 3
        CameraImpl.InternalState.CONFIGURED -> 4
        CameraImpl.InternalState.RELEASING -> 5
        CameraImpl.InternalState.REOPENING_QUIRK -> 6
        CameraImpl.InternalState.REOPENING -> 7
        else -> 0
    }
}
