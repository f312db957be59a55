// Stand-in for androidx.camera.camera2.internal.CaptureSessionInterface (invented name camera.CaptureSession): plain stand-in, the real interface is package-private.
package camera

/**
 * A capture session of the camera; the camera keeps the sessions it has released until each one
 * has finished closing.
 */
interface CaptureSession
