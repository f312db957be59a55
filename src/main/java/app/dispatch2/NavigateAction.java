/*
 * Calls navigator.a(0) and then the wrapped action, in that order. Both kind values run identical
 * code, so kind does not change the behaviour.
 */
package app.dispatch2;

import ra.A_2;

public final class NavigateAction implements Ha.a_2 {
    public final int kind;
    public final Ha.a_2 action;
    public final l1.a_2 navigator;

    public NavigateAction(l1.a_2 navigator, Ha.a_2 actionCallback, int i) {
        this.kind = i;
        this.navigator = navigator;
        this.action = actionCallback;
    }

    @Override // Ha.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.navigator.a(0);
                this.action.invoke();
                return A_2.a;
            default:
                this.navigator.a(0);
                this.action.invoke();
                return A_2.a;
        }
    }
}
