// Stand-in for Tink's KeyStatusType proto enum (invented name keyproto.KeyState): the real enum.
package keyproto

typealias KeyState = com.google.crypto.tink.proto.KeyStatusType
