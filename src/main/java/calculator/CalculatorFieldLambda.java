/*
 * Composable callback that draws a toggle icon button through ToggleButtons.toggleIconButton from
 * thirteen values captured at construction. When it is called with a Composer and an Integer, it
 * forwards those values in the order they were stored. The Integer is only cast and never read.
 */
package calculator;

import icons.IconGraphic;

import haptics.DeviceNameKey;

import app.recomposer.ComposeHelper;

import androidx.compose.runtime.Composer;

import app.ui2.ToggleButtons;

import layout.ItemModifier;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class CalculatorFieldLambda implements Function2 {
    public final IconGraphic focusRequester;
    public final String text;
    public final Function0 onValueChange;
    public final Function0 onDone;
    public final ItemModifier colors;
    public final boolean singleLine;
    public final float scale;
    public final long minWidth;
    public final long maxWidth;
    public final long padding;
    public final long radius;
    public final DeviceNameKey leadingState;
    public final DeviceNameKey trailingState;

    public CalculatorFieldLambda(IconGraphic focusRequester, String text, Function0 onValueChange, Function0 onDone, ItemModifier colors, boolean singleLine, float scale, long minWidth, long maxWidth, long padding, long radius, DeviceNameKey leadingState, DeviceNameKey trailingState, int i) {
        this.focusRequester = focusRequester;
        this.text = text;
        this.onValueChange = onValueChange;
        this.onDone = onDone;
        this.colors = colors;
        this.singleLine = singleLine;
        this.scale = scale;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.padding = padding;
        this.radius = radius;
        this.leadingState = leadingState;
        this.trailingState = trailingState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // Unlike CalculatorButtonLambda, no stored flags are merged in here; the changed mask
        // comes from the constant 1 alone.
        int changedFlags = ComposeHelper.updateChangedFlags(1);
        IconGraphic iconGraphic = this.focusRequester;
        DeviceNameKey deviceNameKey = this.leadingState;
        DeviceNameKey deviceNameKey2 = this.trailingState;
        // Field names here do not line up one for one with toggleIconButton's parameters. The
        // argument order, not the names, decides what each value means, so keep the order when
        // editing.
        ToggleButtons.toggleIconButton(iconGraphic, this.text, this.onValueChange, this.onDone, this.colors, this.singleLine, this.scale, this.minWidth, this.maxWidth, this.padding, this.radius, deviceNameKey, deviceNameKey2, (Composer) composer, changedFlags);
        return Unit.INSTANCE;
    }
}
