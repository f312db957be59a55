/*
 * Converts EnrollKeyRequestDto to and from a structured format with two required string elements
 * and an optional, nullable list of strings for the certificate chain. A lazily built list
 * serializer is shared by childSerializers, deserialize and serialize, so all three handle the
 * chain the same way. deserialize records the elements it sees in a bit mask and checks only the
 * two required bits, leaving the chain null when it is absent. serialize always writes both
 * strings and writes the chain only when it is non-null or defaults are requested.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package provisioning.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object EnrollKeyRequestDtoSerializer : GeneratedSerializer<EnrollKeyRequestDto> {
    /**
     * In PUBLICATION mode the list serializer may be built more than once if several threads reach
     * it first at the same time, but only the first published value is returned to all callers.
     */
    private val certificateChainSerializer: KSerializer<List<String>> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        ListSerializer(String.serializer())
    }

    /**
     * The chain at index 2 is flagged optional, while indices 0 and 1 are required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.symetia.mobile.terminal.provisioning.data.remote.dto.EnrollKeyRequestDto",
        this,
        3,
    ).apply {
        addElement("attested_pubkey_hash", false)
        addElement("security_level", false)
        addElement("certificate_chain", true)
    }

    /**
     * The chain serializer is wrapped in nullable so that an explicit null on the wire decodes
     * instead of failing.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            String.serializer(),
            String.serializer(),
            certificateChainSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): EnrollKeyRequestDto {
        val serialDescriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(serialDescriptor)
        var attestedPubkeyHash: String? = null
        var securityLevel: String? = null
        var list: List<String>? = null
        // Bits 1, 2 and 4 mark indices 0, 1 and 2; only the low two bits are checked later.
        var seen = 0
        var reading = true
        while (reading) {
            val index = compositeDecoder.decodeElementIndex(serialDescriptor)
            if (index == -1) {
                reading = false
            } else if (index == 0) {
                attestedPubkeyHash = compositeDecoder.decodeStringElement(serialDescriptor, 0)
                seen = seen or 1
            } else if (index == 1) {
                securityLevel = compositeDecoder.decodeStringElement(serialDescriptor, 1)
                seen = seen or 2
            } else {
                if (index != 2) {
                    // Any index above 2 is rejected here.
                    throw SerializationException("An unknown field for index $index")
                }
                // An explicit null decodes to null, so it ends up the same as an absent chain.
                list = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, certificateChainSerializer, list)
                seen = seen or 4
            }
        }
        compositeDecoder.endStructure(serialDescriptor)
        // The first two fields are required; the certificate chain is optional.
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, serialDescriptor)
        }
        // list stays null when the chain was absent, which matches the constructor default.
        return EnrollKeyRequestDto(attestedPubkeyHash!!, securityLevel!!, list)
    }

    override fun serialize(encoder: Encoder, value: EnrollKeyRequestDto) {
        val serialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        compositeEncoder.encodeStringElement(serialDescriptor, 0, value.attestedPubkeyHash)
        compositeEncoder.encodeStringElement(serialDescriptor, 1, value.securityLevel)
        // A null chain equals the default and is skipped unless the encoder asks for defaults; a
        // non-null chain, even an empty one, is always written.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || value.attestationCertificateChain != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, certificateChainSerializer, value.attestationCertificateChain)
        }
        compositeEncoder.endStructure(serialDescriptor)
    }
}
