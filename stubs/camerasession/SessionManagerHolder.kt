// Stand-in for androidx.camera.camera2.internal.compat.CameraCaptureSessionCompatBaseImpl.CameraCaptureSessionCompatParamsApi21 (invented name camerasession.SessionManagerHolder): plain stand-in, the real class is package-private.
package camerasession

import android.os.Handler

/** Holds the handler a compat capture session hands to the framework session for its callbacks. */
class SessionManagerHolder(@JvmField val handler: Handler)
