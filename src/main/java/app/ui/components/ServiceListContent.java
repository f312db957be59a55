/*
 * Compose content lambda that renders the captured EnrollState with ScreenComponents.StatusContent
 * when n is 0 and EnrollStatusIcon for any other n, returning A_2.a.
 */
package app.ui.components;

import app.enrollment.EnrollState;

import K0.s_2;

import ra.A_2;

public final class ServiceListContent implements Ha.e_2 {
    public final EnrollState msg;
    public final int n;

    public ServiceListContent(EnrollState msg, int flags, int n) {
        this.n = n;
        this.msg = msg;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 value2 = (s_2) obj;
        ((Integer) obj2).getClass();

        switch (n) {
            case 0:
                int changed = K0.b_2.y(1);

                ScreenComponents.StatusContent(this.msg, value2, changed);
                break;
            default:
                int changed2 = K0.b_2.y(1);

                ScreenComponents.EnrollStatusIcon(this.msg, value2, changed2);
                break;
        }

        return A_2.a;
    }
}
