// Stand-in for ML Kit's MultiFlavorDetectorCreator (invented name app.detection.DetectorCreator): holds the detector flavours registered in the component container; plain stand-in, ML Kit is not in the build.
package app.detection

/** The creator over every [DetectorRegistration] the container holds (container.setOf). */
class DetectorCreator(@JvmField val registrations: Set<DetectorRegistration>)
