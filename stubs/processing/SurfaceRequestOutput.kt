// Stand-in for androidx.camera.core.SurfaceOutput (invented name processing.SurfaceRequestOutput): the real interface.
package processing

/** An output surface a surface processor draws into. */
typealias SurfaceRequestOutput = androidx.camera.core.SurfaceOutput
