/*
 * Takes two Booleans and a continuation through invoke and returns them as a kotlin.Pair in
 * swapped order.
 */
package app.di.factory;

public final class BooleanPairSuspend extends xa.i implements Ha.f_2 {
    public boolean first;
    public boolean second;

    public BooleanPairSuspend(int i, va.c_2 completion) {
        super(i, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each invoke builds a fresh instance, so first and second are never shared between calls.
        BooleanPairSuspend lambda = new BooleanPairSuspend(3, (va.c_2) obj3);
        lambda.first = ((Boolean) obj).booleanValue();
        lambda.second = ((Boolean) obj2).booleanValue();
        return lambda.invokeSuspend(ra.A_2.a);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        boolean first = this.first;
        boolean second = this.second;
        wa.a_2 suspendState = wa.a_2.COROUTINE_SUSPENDED;
        M4.r5_2.b(obj);
        // The pair is (second, first): invoke(true, false, c) yields Pair(false, true).
        return new kotlin.Pair(Boolean.valueOf(second), Boolean.valueOf(first));
    }
}
