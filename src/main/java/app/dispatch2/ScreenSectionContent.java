/*
 * Renders one of fourteen small composable pieces, chosen by kind, each built around the single
 * stored action. The pieces are calls to H0.u_2.k with various icons, calls to H0.u_2.r with
 * ActionLabels labels, a top bar, the sync preparation screen, and AlertDialogs that differ only
 * in their string resource. Every kind except 1 first asks composer.N whether to draw, using the
 * low bits of the changed flags, and calls composer.Q() when it does not draw.
 */
package app.dispatch2;

import app.actions.ActionLabels;

import app.charge.ui.ChargeScreenKt;

import app.nfc.ui.ClickLambda;

import app.sync.ui2.SyncComposablesKt;

import app.ui.dialog.AlertDialogs;

import app.wristband.repair.RepairScreens;

import ra.A_2;

/**
 * invoke branches on kind; the int constructor ignores its argument, so any kind other than 1
 * needs the three-argument constructor.
 */
public final class ScreenSectionContent implements Ha.e_2 {
    public final int kind;
    /**
     * Every branch hands this action to the piece it renders, directly or, in kind 5, wrapped in a
     * remembered ClickLambda.
     */
    public final Ha.a_2 content;

    // The int argument is not used; this constructor always builds variant 1.
    public ScreenSectionContent(int i, Ha.a_2 actionCallback) {
        this.kind = 1;
        this.content = actionCallback;
    }

    @Override // Ha.e_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Ha.a_2 actionCallback = this.content;
        switch (i) {
            case 0:
                K0.s_2 composer = (K0.s_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // N gets the lowest flag bit and whether the two low bits differ from 2; for
                // example, flags of 2 pass 0 and false, and flags of 3 pass 1 and true.
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    H0.u_2.k(actionCallback, null, false, null, null, QrScannerScreenKt.closeIcon, composer, 1572864, 62);
                } else {
                    composer.Q();
                }
                return A_2.a;
            case 1:
                // Kind 1 skips the N check and always draws, and it reads the Integer argument
                // only to check its type.
                K0.s_2 composer2 = (K0.s_2) obj;
                ((Integer) obj2).getClass();
                SyncComposablesKt.preparationScreen(actionCallback, composer2, K0.b_2.y(1));
                return A_2.a;
            case 2:
                K0.s_2 composer3 = (K0.s_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer3.N(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // Kind 2 wraps a nested kind 3 instance, built with the same action, through
                    // S0.j_2.d, so the nested piece fires the same action.
                    H0.r_2.b(RepairScreens.topBarTitle, null, S0.j_2.d(1564931362, new ScreenSectionContent(actionCallback, 3, (byte) 0), composer3), null, 0.0f, null, null, composer3, 390, 250);
                } else {
                    composer3.Q();
                }
                return A_2.a;
            case 3:
                K0.s_2 composer4 = (K0.s_2) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer4.N(intValue3 & 1, (intValue3 & 3) != 2)) {
                    H0.u_2.k(actionCallback, null, false, null, null, RepairScreens.backIcon, composer4, 1572864, 62);
                } else {
                    composer4.Q();
                }
                return A_2.a;
            case 4:
                K0.s_2 composer5 = (K0.s_2) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if (composer5.N(intValue4 & 1, (intValue4 & 3) != 2)) {
                    // Kind 4 derives its modifier from W0.o_2.a and the string
                    // charge_catalog_search_clear, so its flag arguments differ from those of
                    // kinds 0 and 3.
                    W0.r_2 modifier = androidx.compose.ui.platform.a_2.a(W0.o_2.a, "charge_catalog_search_clear");
                    H0.u_2.k(actionCallback, modifier, false, null, null, ChargeScreenKt.clearSearchIcon, composer5, 1572912, 60);
                } else {
                    composer5.Q();
                }
                return A_2.a;
            case 5:
                K0.s_2 composer6 = (K0.s_2) obj;
                int intValue5 = ((Integer) obj2).intValue();
                if (composer6.N(intValue5 & 1, (intValue5 & 3) != 2)) {
                    // The ClickLambda is rebuilt only when composer.f reports that the action
                    // changed or when nothing is remembered yet (K0.n_2.a); otherwise the
                    // remembered instance is reused.
                    boolean changed = composer6.f(actionCallback);
                    Object rememberedValue = composer6.K();
                    if (changed || rememberedValue == K0.n_2.a) {
                        rememberedValue = new ClickLambda(4, actionCallback);
                        composer6.f0(rememberedValue);
                    }
                    // Unlike kind 4, kind 5 passes the remembered ClickLambda rather than the
                    // action itself.
                    H0.u_2.k((Ha.a_2) rememberedValue, androidx.compose.ui.platform.a_2.a(W0.o_2.a, "charge_catalog_search_barcode"), false, null, null, ChargeScreenKt.barcodeSearchIcon, composer6, 1572912, 60);
                } else {
                    composer6.Q();
                }
                return A_2.a;
            case 6:
                K0.s_2 composer7 = (K0.s_2) obj;
                int intValue6 = ((Integer) obj2).intValue();
                if (composer7.N(intValue6 & 1, (intValue6 & 3) != 2)) {
                    // Kinds 6 to 9 are identical except for the ActionLabels label they pass to
                    // H0.u_2.r.
                    H0.u_2.r(actionCallback, null, false, null, null, null, ActionLabels.confirmLabel, composer7, 805306368, 510);
                } else {
                    composer7.Q();
                }
                return A_2.a;
            case 7:
                K0.s_2 composer8 = (K0.s_2) obj;
                int intValue7 = ((Integer) obj2).intValue();
                if (composer8.N(intValue7 & 1, (intValue7 & 3) != 2)) {
                    H0.u_2.r(actionCallback, null, false, null, null, null, ActionLabels.cancelLabel, composer8, 805306368, 510);
                } else {
                    composer8.Q();
                }
                return A_2.a;
            case 8:
                K0.s_2 composer9 = (K0.s_2) obj;
                int intValue8 = ((Integer) obj2).intValue();
                if (composer9.N(intValue8 & 1, (intValue8 & 3) != 2)) {
                    H0.u_2.r(actionCallback, null, false, null, null, null, ActionLabels.retryLabel, composer9, 805306368, 510);
                } else {
                    composer9.Q();
                }
                return A_2.a;
            case 9:
                K0.s_2 composer10 = (K0.s_2) obj;
                int intValue9 = ((Integer) obj2).intValue();
                if (composer10.N(intValue9 & 1, (intValue9 & 3) != 2)) {
                    H0.u_2.r(actionCallback, null, false, null, null, null, ActionLabels.closeLabel, composer10, 805306368, 510);
                } else {
                    composer10.Q();
                }
                return A_2.a;
            case 10:
                K0.s_2 composer11 = (K0.s_2) obj;
                int intValue10 = ((Integer) obj2).intValue();
                if (composer11.N(intValue10 & 1, (intValue10 & 3) != 2)) {
                    // Kinds 10, 11 and 12 and the default branch differ only in the resource id
                    // read through M4.g0_2.c; the action goes in the sixth argument slot.
                    AlertDialogs.AlertDialog(null, M4.g0_2.c(2131755608, composer11), null, null, i0.d_2.e(0, 14), actionCallback, null, null, null, null, composer11, 12582912, 0, 3885);
                } else {
                    composer11.Q();
                }
                return A_2.a;
            case 11:
                K0.s_2 composer12 = (K0.s_2) obj;
                int intValue11 = ((Integer) obj2).intValue();
                if (composer12.N(intValue11 & 1, (intValue11 & 3) != 2)) {
                    AlertDialogs.AlertDialog(null, M4.g0_2.c(2131755534, composer12), null, null, i0.d_2.e(0, 14), actionCallback, null, null, null, null, composer12, 12582912, 0, 3885);
                } else {
                    composer12.Q();
                }
                return A_2.a;
            case 12:
                K0.s_2 composer13 = (K0.s_2) obj;
                int intValue12 = ((Integer) obj2).intValue();
                if (composer13.N(intValue12 & 1, (intValue12 & 3) != 2)) {
                    AlertDialogs.AlertDialog(null, M4.g0_2.c(2131755674, composer13), null, null, i0.d_2.e(0, 14), actionCallback, null, null, null, null, composer13, 12582912, 0, 3885);
                } else {
                    composer13.Q();
                }
                return A_2.a;
            // Any kind above 12, and any negative kind, lands here and shows this same dialog.
            default:
                K0.s_2 composer14 = (K0.s_2) obj;
                int intValue13 = ((Integer) obj2).intValue();
                if (composer14.N(intValue13 & 1, (intValue13 & 3) != 2)) {
                    AlertDialogs.AlertDialog(null, M4.g0_2.c(2131755206, composer14), null, null, i0.d_2.e(0, 14), actionCallback, null, null, null, null, composer14, 12582912, 0, 3885);
                } else {
                    composer14.Q();
                }
                return A_2.a;
        }
    }

    /**
     * Builds any kind, taken from i as given; kind 2 uses it to create its nested kind 3 instance.
     */
    public ScreenSectionContent(Ha.a_2 actionCallback, int i, byte b) {
        this.kind = i;
        this.content = actionCallback;
    }
}
