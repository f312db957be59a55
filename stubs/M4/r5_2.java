// Stand-in for kotlin.ResultKt (short name M4.r5_2): createFailure / throwOnFailure, handed on to the real kotlin.ResultKt.
package M4;

public final class r5_2 {
    private r5_2() {
    }

    /** Boxes a failure the way kotlin.Result does (a kotlin.Result.Failure holding e). */
    public static Object a(Throwable e) {
        return kotlin.ResultKt.createFailure(e);
    }

    /** Throws the exception held by a boxed failed result; does nothing for a success value. */
    public static void b(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
