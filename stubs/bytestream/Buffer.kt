// Stand-in for kotlinx.io.Buffer (invented name bytestream.Buffer): the real class.
package bytestream

/** A source (and sink) that holds all its bytes in memory. */
typealias Buffer = kotlinx.io.Buffer
