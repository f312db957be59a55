/*
 * An Iterable that picks its iterator from the kind code set by the factory overloads below. Each
 * overload fixes both the code and the source type, so the cast in iterator() matches.
 */
package app.sequence

import app.balance.ArrayHolder
import iteration.ArrayIterator
import qr.QrGenerator
import text.ConstrainedIterator
import text.ConstrainedSequence

private class SwitchIterable(private val kind: Int, private val source: Any) : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> = when (kind) {
        0 -> ConstrainedIterator(source as ConstrainedSequence)
        1 -> ArrayIterator(source as QrGenerator)
        2 -> (source as Array<Any?>).iterator()
        else -> FlexibleIterator((source as ArrayHolder).array.iterator())
    }
}
fun SwitchIterable(arr: Array<Any?>): Iterable<Any?> = SwitchIterable(2, arr as Any)
fun SwitchIterable(seq: ConstrainedSequence): Iterable<Any?> = SwitchIterable(0, seq as Any)
fun SwitchIterable(holder: ArrayHolder): Iterable<Any?> = SwitchIterable(3, holder as Any)
fun SwitchIterable(fgc: QrGenerator): Iterable<Any?> = SwitchIterable(1, fgc as Any)
