// Stand-in for androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener as the merged reader code passes it (invented name imaging.ImageAvailableListener): a real OnImageAvailableListener.
package imaging

import androidx.camera.core.impl.ImageReaderProxy

/** A real CameraX listener; its own type lets ImageSource take it with nullable arguments. */
fun interface ImageAvailableListener : ImageReaderProxy.OnImageAvailableListener
