// Stand-in for the CameraX ImageReaderProxy a reader wrapper holds (invented name reader.ImageReaderHandle): the same interface as imaging.ImageSource, a real ImageReaderProxy.
package reader

typealias ImageReaderHandle = imaging.ImageSource
