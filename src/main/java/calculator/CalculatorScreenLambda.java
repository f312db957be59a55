/*
 * Composable callback that draws a RemoveButtons.RemoveButton from its captured title, state,
 * enabled flag, click handler, shape and timeout each time it is invoked with a Composer.
 */
package calculator;

import app.recomposer.ComposeHelper;

import androidx.compose.runtime.Composer;

import styles.ButtonStyle;

import app.ui2.RemoveButtons;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import layout.SlotModifier;

import kotlin.Unit;

public final class CalculatorScreenLambda implements Function2 {
    public final String title;
    public final SlotModifier state;
    public final boolean enabled;
    public final Function0 onClick;
    public final ButtonStyle shape;
    public final long timeoutMillis;
    public final int flags;
    public final int mask;

    public CalculatorScreenLambda(String title, SlotModifier state, boolean enabled, Function0 onClick, ButtonStyle shape, long timeoutMillis, int flags, int mask) {
        this.title = title;
        this.state = state;
        this.enabled = enabled;
        this.onClick = onClick;
        this.shape = shape;
        this.timeoutMillis = timeoutMillis;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // flags has its low bit set and goes through updateChangedFlags to become the changed
        // mask. mask is passed on untouched as a separate final argument.
        RemoveButtons.RemoveButton(this.title, this.state, this.enabled, this.onClick, this.shape, this.timeoutMillis, (Composer) composer, ComposeHelper.updateChangedFlags(this.flags | 1), this.mask);
        return Unit.INSTANCE;
    }
}
