/*
 * Compose content lambda that shows one of three confirm dialogs, always passing tag then
 * secondAction plus the composer. It uses ScreenComponents.ConfirmDialog when n2 is 0,
 * DialogsKt.ConfirmDialog when it is 1, and DialogsKt.ConfirmDialogVariant for any other value.
 */
package app.ui.components;

import K0.s_2;

import app.dialog.DialogsKt;

import ra.A_2;

public final class DualActionContent implements Ha.e_2 {
    public final Ha.a_2 tag;
    public final Ha.a_2 secondAction;
    public final int n2;

    public DualActionContent(Ha.a_2 tag, Ha.a_2 secondAction, int flags, int n) {
        this.n2 = n;
        this.tag = tag;
        this.secondAction = secondAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        Integer i = (Integer) obj2;

        i.getClass();

        switch (n2) {
            case 0:
                Ha.a_2 confirmAction = tag;
                Ha.a_2 cancelAction = secondAction;
                // Only this branch passes 49 to K0.b_2.y; the other two pass 1.
                int changed = K0.b_2.y(49);
                ScreenComponents.ConfirmDialog(confirmAction, cancelAction, composer, changed);
                break;
            case 1:
                Ha.a_2 value = tag;
                Ha.a_2 value2 = secondAction;
                int changed2 = K0.b_2.y(1);
                DialogsKt.ConfirmDialog(value, value2, composer, changed2);
                break;
            default:
                // Reached for n2 of 2 or any value besides 0 and 1.
                DialogsKt.ConfirmDialogVariant(tag, secondAction, composer, K0.b_2.y(1));
                break;
        }

        return A_2.a;
    }

}
