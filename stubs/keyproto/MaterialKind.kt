// Stand-in for Tink's KeyData.KeyMaterialType proto enum (invented name keyproto.MaterialKind): the real enum.
package keyproto

typealias MaterialKind = com.google.crypto.tink.proto.KeyData.KeyMaterialType
