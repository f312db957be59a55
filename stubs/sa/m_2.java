// Stand-in for kotlin.collections.CollectionsKt (short name sa.m_2): n = collectionSizeOrDefault, handed on to the real (Kotlin-internal) function.
package sa;

public final class m_2 {
    private m_2() {
    }

    /** The iterable's size when it is a Collection, else the default. */
    public static int n(Iterable<?> iterable, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
