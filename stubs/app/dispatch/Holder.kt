// Stand-in for androidx.camera.core.processing.SurfaceProcessorNode (invented name app.dispatch.Holder): plain stand-in for the node's link to its surface processor.
package app.dispatch

import processing.Listener

/** A surface processor node; [listener] is the processor that receives each output surface. */
open class Holder(@JvmField val listener: Listener?)
