/*
 * An iterator that works in one of two modes. In mode 0 it drops the first `index` elements of a
 * sequence, lazily on the first hasNext or next. In mode 1 it pairs each element with a running
 * index, as IndexedValue.
 */
package app.sequence

private class FlexibleIterator(
    private val mode: Int,
    private val iterator: Iterator<Any?>,
    private var index: Int = 0
) : Iterator<Any?> {

    // mode 0 = skip, mode 1 = index

    override fun hasNext(): Boolean = when (mode) {
        0 -> {
            // The skip runs once: index counts down to zero. If the source runs out first, the
            // result is false.
            while (index > 0 && iterator.hasNext()) { iterator.next(); index-- }
            iterator.hasNext()
        }
        else -> iterator.hasNext()
    }

    override fun next(): Any? = when (mode) {
        0 -> {
            while (index > 0 && iterator.hasNext()) { iterator.next(); index-- }
            iterator.next()
        }
        else -> {
            // If index goes past Int.MAX_VALUE it wraps to negative, and that is reported as
            // overflow.
            val i = index++
            if (i < 0) throw ArithmeticException("Index overflow")
            IndexedValue(i, iterator.next())
        }
    }
}

fun FlexibleIterator(iter: Iterator<Any?>): Iterator<Any?> = FlexibleIterator(1, iter, 0)
fun FlexibleIterator(seq: DropSequence): Iterator<Any?> = FlexibleIterator(0, seq.sequence.iterator(), seq.count)
