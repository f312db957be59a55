// Stand-in for ML Kit's MultiFlavorDetectorCreator.DetectorOptions (invented name app.detection.DetectorOptions): the options a detector flavour is created from; plain interface, ML Kit is not in the build.
package app.detection

interface DetectorOptions
