// Stand-in for Tink's KeysetReader as the keyset loading uses it (invented name storage.SealedKeysetSource): reads the stored encrypted keyset bytes.
package storage

import java.io.IOException

interface SealedKeysetSource {
    @Throws(IOException::class)
    fun readSealed(): ByteArray
}
