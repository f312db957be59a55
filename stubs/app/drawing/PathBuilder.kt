// Stand-in for androidx.camera.core.impl.Quirks (invented name app.drawing.PathBuilder; the camera quirks handed to Camera2CapturePipeline, see app.runtime.CompositeHelper): hands on to the real class.
package app.drawing

typealias PathBuilder = androidx.camera.core.impl.Quirks
