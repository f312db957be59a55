// Stand-in for Tink's CryptoFormat prefixes (invented name primitives.Prefixes): EMPTY is the real RAW prefix.
package primitives

import com.google.crypto.tink.CryptoFormat

object Prefixes {
    @JvmField
    val EMPTY: ByteArray = CryptoFormat.RAW_PREFIX
}
