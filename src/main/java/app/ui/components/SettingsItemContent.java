/*
 * Compose content lambda that forwards every captured field, with the composer, to
 * ScreenComponents.ClickableCard on each call. Here n is not a branch selector but ClickableCard's
 * final argument.
 */
package app.ui.components;

import K0.s_2;

import ra.A_2;

public final class SettingsItemContent implements Ha.e_2 {

    public final W0.o_2 selected;
    public final j1.e_2 title;
    public final String subtitle;
    public final String description;
    public final Ha.a_2 icon;
    public final boolean enabled;
    public final boolean onClick;
    public final int flags;
    public final int n;

    public SettingsItemContent(W0.o_2 selected, j1.e_2 title,
                        String subtitle, String description,
                        Ha.a_2 icon, boolean enabled,
                        boolean onClick, int flags, int n) {
        this.selected = selected;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.icon = icon;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
        this.n = n;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 value2 = (s_2) obj;
        Integer i = (Integer) obj2;

        i.getClass();

        // flags is ORed with 1 before K0.b_2.y, so flags of 6 passes 7 and flags of 7 stays 7.
        int changed = K0.b_2.y(this.flags | 1);

        j1.e_2 imageVector = this.title;
        boolean flag = this.onClick;
        int i1 = this.n;

        // Argument order matters: title goes second, onClick seventh right after enabled, then the
        // composer, changed and n.
        ScreenComponents.ClickableCard(this.selected, imageVector, this.subtitle, this.description, this.icon, this.enabled, flag, value2, changed, i1);

        return A_2.a;
    }
}
