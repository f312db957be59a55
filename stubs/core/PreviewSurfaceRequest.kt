// Stand-in for CameraX's SurfaceRequest (a Preview's request for a surface): the real class.
package core

typealias PreviewSurfaceRequest = androidx.camera.core.SurfaceRequest
