/*
 * Helpers that build sequences, turn an iterator into a sequence, and read sequences to a last
 * element or a list, with Any? as the element type.
 */
package app.sequence

fun nullableSequence(seed: Any?, nextFunction: (Any) -> Any?): Sequence<Any?> {
    if (seed == null) {
        return emptySequence()
    }
    // The sequence ends when nextFunction returns null.
    return generateSequence({ seed }, nextFunction)
}

/**
 * Only one iteration is allowed. A second call to iterator() throws IllegalStateException.
 */
fun Iterator<Any?>.iteratorToSequence(): Sequence<Any?> = Sequence { this }.constrainOnce()

fun Sequence<Any?>.lastElement(): Any? {
    val iterator = iterator()
    if (!iterator.hasNext()) {
        throw NoSuchElementException("Sequence is empty.")
    }
    var last = iterator.next()
    while (iterator.hasNext()) {
        last = iterator.next()
    }
    return last
}

/**
 * Empty and one-element results return immutable lists. Only two or more elements get an
 * ArrayList.
 */
fun Sequence<Any?>.toList(): List<Any?> {
    val iterator = iterator()
    if (!iterator.hasNext()) {
        return emptyList()
    }
    val first = iterator.next()
    if (!iterator.hasNext()) {
        return listOf(first)
    }
    val list = ArrayList<Any?>()
    list.add(first)
    while (iterator.hasNext()) {
        list.add(iterator.next())
    }
    return list
}
