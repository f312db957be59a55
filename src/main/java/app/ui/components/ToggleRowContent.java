/*
 * Compose content lambda whose mode n picks SyncOptionsContent (0), SyncDialog (1) or
 * AlertDialogs.ActionButton (any other). The six-argument constructor takes n from the caller and
 * stores an Ha.a_2 in bodyResId, while the five-argument one fixes n at 2 and stores an S0.d_2.
 * invoke casts bodyResId to match its mode, so each constructor must be paired with its own modes
 * or the cast fails.
 */
package app.ui.components;

import K0.s_2;

import app.ui.dialog.AlertDialogs;

import ra.A_2;

public final class ToggleRowContent implements Ha.e_2 {

    public final int labelResId;
    public final boolean isEnabled;
    /**
     * Typed ra.e_2 so one field holds the Ha.a_2 from the first constructor or the S0.d_2 from the
     * second.
     */
    public final ra.e_2 bodyResId;
    public final Ha.a_2 clickAction;
    public final int flags;
    public final int n;

    public ToggleRowContent(int labelResId, boolean isEnabled, Ha.a_2 clickAction, Ha.a_2 toggleAction, int flags, int n) {
        this.n = n;
        this.labelResId = labelResId;
        this.isEnabled = isEnabled;
        this.clickAction = clickAction;
        this.bodyResId = toggleAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 value2;
        switch (n) {
            case 0:
                value2 = (s_2) obj;
                Integer i = (Integer) obj2;

                i.getClass();

                // Modes 0 and 1 OR flags with 1, so flags of 4 becomes 5 before K0.b_2.y.
                int changed = K0.b_2.y(this.flags | 1);

                Ha.a_2 bodyResId = (Ha.a_2) this.bodyResId;
                ScreenComponents.SyncOptionsContent(this.labelResId, this.isEnabled, this.clickAction, bodyResId, value2, changed);
                return A_2.a;
            case 1:
                value2 = (s_2) obj;
                Integer i2 = (Integer) obj2;

                i2.intValue();

                int changed2 = K0.b_2.y(this.flags | 1);

                ScreenComponents.SyncDialog(this.labelResId, this.isEnabled, this.clickAction, (Ha.a_2) this.bodyResId, value2, changed2);
                return A_2.a;
            default:
                value2 = (s_2) obj;
                Integer i3 = (Integer) obj2;

                i3.getClass();

                // in this mode labelResId carries the changed flags and flags the default mask
                int changed3 = K0.b_2.y(this.labelResId | 1);

                S0.d_2 content = (S0.d_2) this.bodyResId;
                int n = this.flags;

                // Here flags becomes ActionButton's last argument instead of feeding the changed
                // value.
                AlertDialogs.ActionButton(this.clickAction, this.isEnabled, content, value2, changed3, n);
                return A_2.a;
        }
    }

    public ToggleRowContent(Ha.a_2 clickAction, boolean isEnabled, S0.d_2 content, int labelResId, int flags) {
        this.n = 2;
        this.clickAction = clickAction;
        this.isEnabled = isEnabled;
        this.bodyResId = content;
        this.labelResId = labelResId;
        this.flags = flags;
    }

}
