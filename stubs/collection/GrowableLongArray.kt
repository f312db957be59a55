// Stand-in for androidx.collection.MutableLongList's storage as inlined code touches it (invented name collection.GrowableLongArray): the backing array and the used size.
package collection

/** A growable list of longs: [content] is the backing array, [size] how many of its slots are used. */
class GrowableLongArray(initialCapacity: Int) {
    @JvmField
    var content: LongArray = LongArray(initialCapacity)

    @JvmField
    var size: Int = 0
}
