/*
 * Compose content lambda that shows the captured title and onDismiss in
 * ScreenComponents.ErrorMessageDialog when n is 0 and in MessageDialog for any other n. Both use
 * flags ORed with 1 as the changed value.
 */
package app.ui.components;

import K0.s_2;

import ra.A_2;

public final class TitleRowContent implements Ha.e_2 {

    public final String title;
    public final Ha.a_2 onDismiss;
    public final int flags;
    public final int n;

    public TitleRowContent(String title, Ha.a_2 onDismiss, int flags, int n) {
        this.n = n;
        this.title = title;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 value2 = (s_2) obj;
        ((Integer) obj2).intValue();

        switch (n) {
            case 0:
                final String message = this.title;

                // ORing with 1 turns flags of 0 into 1 and leaves odd flags unchanged before
                // K0.b_2.y.
                int changed = K0.b_2.y(this.flags | 1);

                ScreenComponents.ErrorMessageDialog(message, this.onDismiss, value2, changed);

                break;
            default:
                int changed2 = K0.b_2.y(this.flags | 1);

                ScreenComponents.MessageDialog(this.title, this.onDismiss, value2, changed2);

                break;
        }

        return A_2.a;
    }
}
