// Stand-in for Firebase encoders' ProtobufImpl (the @Protobuf(tag) property that AtProtobuf builds for a FieldDescriptor); plain stand-in, Firebase cannot run here.
package app.ui2

/** The protobuf field number of one encoded field. */
class CardHeader(@JvmField val tag: Int) {
    override fun equals(other: Any?): Boolean = other is CardHeader && other.tag == tag

    override fun hashCode(): Int = tag

    override fun toString(): String = "@Protobuf(tag=$tag)"
}
