// Stand-in for kotlinx.io.Source (invented name bytestream.Source): the real interface.
package bytestream

/** A buffered source of bytes: exhausted(), require(n), and its buffer. */
typealias Source = kotlinx.io.Source
