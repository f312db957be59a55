/*
 * A click-style callback over a modal sheet, whose behaviour depends on which constructor built
 * it: the (state, scope, callback) order gives variant 0, and the (state, callback, scope) order
 * gives variant 1. Variant 0 hides the sheet in a coroutine if the sheet's confirmChange accepts
 * Hidden, and hands the callback to HideCompletion to run when that job ends. Variant 1 looks at
 * the ordinal of the current visibility and either runs the callback at once or launches an expand
 * or collapse task.
 */
package app.nfc.ui;

import async.CoroutineBuilders;
import async.CoroutineScope;
import functions.ActionCallback;
import stdlib.Unit;

public final class ScreenStateEffect implements ActionCallback {

    public final int variant;

    public final ModalSheetState state;

    public final ActionCallback callback;

    public final CoroutineScope scope;

    public ScreenStateEffect(ModalSheetState sheetState, CoroutineScope coroutineScope, ActionCallback actionCallback) {
        this.variant = 0;
        this.state = sheetState;
        this.scope = coroutineScope;
        this.callback = actionCallback;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ModalSheetState sheetState = this.state;
        switch (this.variant) {
            case 0:
                // If confirmChange returns false for Hidden, nothing is launched and no completion
                // handler is attached.
                if ((Boolean) sheetState.dragState.confirmChange.invoke(SheetVisibility.Hidden)) {
                    CoroutineBuilders.launch(this.scope, null, null, new HideSheetTask(sheetState, null), 3).invokeOnCompletion(new HideCompletion(sheetState, this.callback, 0));
                }
                return unit;
            default:
                int ordinal = ((SheetVisibility) sheetState.dragState.currentValue.getValue()).ordinal();
                CoroutineScope coroutineScope = this.scope;
                // Ordinal 1 runs the callback directly, ordinal 2 launches ExpandSheetTask, and
                // any other ordinal launches CollapseSheetTask.
                if (ordinal == 1) {
                    this.callback.invoke();
                } else if (ordinal != 2) {
                    CoroutineBuilders.launch(coroutineScope, null, null, new CollapseSheetTask(sheetState, null), 3);
                } else {
                    CoroutineBuilders.launch(coroutineScope, null, null, new ExpandSheetTask(sheetState, null), 3);
                }
                return unit;
        }
    }

    public ScreenStateEffect(ModalSheetState sheetState, ActionCallback actionCallback, CoroutineScope coroutineScope) {
        this.variant = 1;
        this.state = sheetState;
        this.callback = actionCallback;
        this.scope = coroutineScope;
    }
}
