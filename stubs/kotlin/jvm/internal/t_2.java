// Stand-in for kotlin.jvm.internal.Ref.BooleanRef as R8 merged it (short name kotlin.jvm.internal.t_2; the int only selects the merged class): a = the boxed-in-place boolean (Java: Kotlin sources may not declare classes in kotlin.*).
package kotlin.jvm.internal;

public final class t_2 {
    /** element. */
    public boolean a;

    public t_2(int kind) {
    }
}
