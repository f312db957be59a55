// Stand-in for ML Kit's MultiFlavorDetectorCreator.Registration (invented name app.detection.DetectorRegistration): one detector flavour registered into the component set; plain interface, ML Kit is not in the build.
package app.detection

interface DetectorRegistration
