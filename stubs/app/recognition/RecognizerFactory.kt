// Stand-in for an unidentified ML Kit component built from a loader, the multi-flavor detector creator and the detector options (invented name app.recognition.RecognizerFactory); plain holder, ML Kit is not in the build.
package app.recognition

import app.detection.DetectorCreator
import app.detection.DetectorOptions

class RecognizerFactory(
    @JvmField val loader: RecognizerLoader,
    @JvmField val creator: DetectorCreator,
    @JvmField val options: DetectorOptions,
)
