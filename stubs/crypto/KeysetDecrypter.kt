// Stand-in for Tink's Aead as keyset decryption uses it (invented name crypto.KeysetDecrypter): the real interface.
package crypto

typealias KeysetDecrypter = com.google.crypto.tink.Aead
