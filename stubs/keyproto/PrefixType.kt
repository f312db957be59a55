// Stand-in for Tink's OutputPrefixType proto enum (invented name keyproto.PrefixType): the real enum.
package keyproto

typealias PrefixType = com.google.crypto.tink.proto.OutputPrefixType
