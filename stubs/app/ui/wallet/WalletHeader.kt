// Stand-in for the second copy of Firebase encoders' ProtobufImpl (the @Protobuf(tag) property of a FieldDescriptor, as bundled by another Firebase library); plain stand-in.
package app.ui.wallet

/** The protobuf field number of one encoded field. */
class WalletHeader(@JvmField val tag: Int) {
    override fun equals(other: Any?): Boolean = other is WalletHeader && other.tag == tag

    override fun hashCode(): Int = tag

    override fun toString(): String = "@Protobuf(tag=$tag)"
}
