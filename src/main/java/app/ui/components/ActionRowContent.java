/*
 * Compose content lambda that touches its Integer argument without using it. It renders
 * VerifiedUserCard when n is 0 and EnrollActionButton for any other n, passing both the same
 * captured state, enabled flag and icon.
 */
package app.ui.components;

import app.enrollment.EnrollState;

import K0.s_2;

import ra.A_2;

public final class ActionRowContent implements Ha.e_2 {
    public final EnrollState isChecked;
    public final boolean isEnabled;
    public final Ha.a_2 icon;
    public final int n;

    public ActionRowContent(EnrollState isChecked, boolean isEnabled, Ha.a_2 icon, int flags, int n) {
        this.n = n;
        this.isChecked = isChecked;
        this.isEnabled = isEnabled;
        this.icon = icon;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 value2 = (s_2) obj;
        ((Integer) obj2).getClass();

        switch (n) {
            case 0:
                int changed = K0.b_2.y(1);

                ScreenComponents.VerifiedUserCard(this.isChecked, this.isEnabled, this.icon, value2, changed);
                break;
            default:
                int changed2 = K0.b_2.y(1);

                ScreenComponents.EnrollActionButton(this.isChecked, this.isEnabled, this.icon, value2, changed2);
                break;
        }

        return A_2.a;
    }
}
