// Stand-in for kotlinx.serialization.internal.ClassValueReferences (invented name serialization.ClassValueCache): plain stand-in over the JDK's ClassValue, the real class is internal.
package serialization

/** Gives each class its own [SoftCache] slot, created on first use and kept by the JDK per class. */
class ClassValueCache : ClassValue<SoftCache>() {
    override fun computeValue(type: Class<*>): SoftCache = SoftCache()
}
