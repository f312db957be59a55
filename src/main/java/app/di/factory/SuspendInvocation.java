/*
 * Continuation state that stores the resumed result and a label, then re-enters
 * PaymentState2.execute with itself.
 */
package app.di.factory;

import app.ui2.PaymentState2;

import com.google.android.gms.internal.measurement.G1_2;

public final class SuspendInvocation extends xa.c_2 {
    public Object result;
    public G1_2 request;
    public int label;

    public SuspendInvocation(va.c_2 completion) {
        super(completion);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting Integer.MIN_VALUE changes only the sign bit, so label 2 becomes 0x80000002.
        this.label = label | Integer.MIN_VALUE;
        return PaymentState2.execute(null, null, this);
    }
}
