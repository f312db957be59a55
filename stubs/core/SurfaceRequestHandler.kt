// Stand-in for CameraX's Preview.SurfaceProvider (onSurfaceRequested): the real interface.
package core

typealias SurfaceRequestHandler = androidx.camera.core.Preview.SurfaceProvider
