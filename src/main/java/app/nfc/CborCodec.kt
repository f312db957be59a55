package app.nfc

import protocol.TransactionResult

/**
 * CBOR codec of the HCE/BLE wallet protocol. Decoding is done by [TransactionResponseDecoder].
 */
class CborCodec {
    private val decoder = TransactionResponseDecoder()

    /**
     * Decodes a CBOR wallet response; throws MalformedHceResponseException when the bytes are not
     * a valid response map.
     */
    fun decodeResponse(bytes: ByteArray): TransactionResult = decoder.decodeResponse(bytes)
}
