/*
 * Adapts one of two QrScannerScreenKt composables to a two-argument composable lambda. Kind 0
 * renders scanPromptContent, and any other kind renders permissionDeniedContent. Both get the
 * stored action, modifier and default flags.
 */
package app.dispatch2;

import ra.A_2;

public final class ScreenPreviewContent implements Ha.e_2 {
    public final int kind;
    public final Ha.a_2 action;
    public final int defaultFlags;
    public final W0.r_2 modifier;
    public final int changedFlags;

    public ScreenPreviewContent(Ha.a_2 actionCallback, W0.r_2 modifier, int i, int i2, int i3) {
        // The argument order differs from the field order: the third int is kind, the first is
        // changedFlags and the second is defaultFlags.
        this.kind = i3;
        this.action = actionCallback;
        this.modifier = modifier;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // Ha.e_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Ha.a_2 actionCallback = this.action;
        W0.r_2 modifier = this.modifier;
        K0.s_2 composer = (K0.s_2) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // As in the default branch, changedFlags has its lowest bit set before it goes to
                // K0.b_2.y.
                QrScannerScreenKt.scanPromptContent(actionCallback, modifier, composer, K0.b_2.y(this.changedFlags | 1), this.defaultFlags);
                return A_2.a;
            default:
                QrScannerScreenKt.permissionDeniedContent(actionCallback, modifier, composer, K0.b_2.y(this.changedFlags | 1), this.defaultFlags);
                return A_2.a;
        }
    }
}
