/*
 * Adapts QrScannerScreen to a two-argument composable lambda. It forwards the stored callback,
 * dismiss action, two strings and two ints, together with the composer it is invoked with.
 */
package app.dispatch2;

import ra.A_2;

public final class ScannerContent implements Ha.e_2 {
    public final int primaryParam;
    public final int secondaryParam;
    public final String label;
    public final Ha.c_2 onResult;
    public final Ha.a_2 onDismiss;
    public final String hint;
    public final int changedFlags;

    public ScannerContent(Ha.c_2 callback, Ha.a_2 actionCallback, String str, String str2, int i, int i2, int i3) {
        this.onResult = callback;
        this.onDismiss = actionCallback;
        this.label = str;
        this.hint = str2;
        this.primaryParam = i;
        this.secondaryParam = i2;
        this.changedFlags = i3;
    }

    @Override // Ha.e_2
    public final Object invoke(Object obj, Object obj2) {
        K0.s_2 composer = (K0.s_2) obj;
        ((Integer) obj2).getClass();
        Ha.c_2 callback = this.onResult;
        Ha.a_2 actionCallback = this.onDismiss;
        // K0.b_2.y gets changedFlags with its lowest bit forced on; for example, flags of 6 become
        // 7.
        QrScannerScreenKt.QrScannerScreen((kotlin.jvm.functions.Function1) callback, (kotlin.jvm.functions.Function0) actionCallback, this.label, this.hint, this.primaryParam, this.secondaryParam, composer.real, K0.b_2.y(this.changedFlags | 1));
        return A_2.a;
    }
}
