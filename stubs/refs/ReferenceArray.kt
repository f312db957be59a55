// Stand-in for java.util.concurrent.atomic.AtomicReferenceArray (invented name refs.ReferenceArray): the real class.
package refs

/** An array of references updated atomically, e.g. the slots of a weak-reference table. */
typealias ReferenceArray<E> = java.util.concurrent.atomic.AtomicReferenceArray<E>
