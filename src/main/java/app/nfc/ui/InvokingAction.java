/*
 * A modifier element that runs its stored action whenever a lifecycle event arrives.
 */
package app.nfc.ui;

import modifier.ModifierElement;

public final class InvokingAction extends ModifierElement {

    public ActionLambda action;

    @Override
    public final void onLifecycleEvent() {
        action.invoke();
    }
}
