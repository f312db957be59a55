// Stand-in for Tink's Util.getKeysetInfo (invented name primitives.KeysetInfos; the real Util is package-private): the keyset's description without key material, as the real KeysetInfo proto.
package primitives

import com.google.crypto.tink.proto.KeysetInfo
import keyproto.KeyCollection

object KeysetInfos {
    /** Read only to make sure this holder is initialized before keys are used. */
    @JvmField
    val initMarker: Any = Charsets.UTF_8

    /** Primary key id and, for every key, its type url, status, output prefix type and id. */
    @JvmStatic
    fun describe(keyset: KeyCollection): KeysetInfo {
        val info = KeysetInfo.newBuilder().setPrimaryKeyId(keyset.keyset.primaryKeyId)
        for (key in keyset.keyset.keyList) {
            info.addKeyInfo(
                KeysetInfo.KeyInfo.newBuilder()
                    .setTypeUrl(key.keyData.typeUrl)
                    .setStatus(key.status)
                    .setOutputPrefixType(key.outputPrefixType)
                    .setKeyId(key.keyId)
                    .build(),
            )
        }
        return info.build()
    }
}
