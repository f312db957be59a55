// Stand-in for kotlin.collections.MapsKt (short name sa.w_2): c = mapCapacity, handed on to the real (Kotlin-internal) function.
package sa;

public final class w_2 {
    private w_2() {
    }

    /** The HashMap capacity that holds expectedSize entries without rehashing. */
    public static int c(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }
}
