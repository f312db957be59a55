/*
 * Composable callback that draws a DigitButton from thirteen values captured at construction. When
 * it is invoked with a Composer and an Integer, it forwards the first twelve values unchanged and
 * derives the changed mask from the stored flags. Because it is a Function2, it can be kept and
 * called again to recompose the same button.
 */
package calculator;

import haptics.DeviceNameKey;

import app.recomposer.ComposeHelper;

import androidx.compose.runtime.Composer;

import styles.ButtonStyle;

import app.ui2.DigitButton;

import layout.ItemModifier;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class CalculatorButtonLambda implements Function2 {
    public final int count;
    public final Function0 onChange;
    public final ItemModifier modifier;
    public final boolean enabled;
    public final String label;
    public final float scale;
    public final long minValue;
    public final long maxValue;
    public final long step;
    public final long delay;
    public final ButtonStyle shape;
    public final DeviceNameKey sizeState;
    public final int flags;

    public CalculatorButtonLambda(int count, Function0 onChange, ItemModifier modifier, boolean enabled, String label, float scale, long minValue, long maxValue, long step, long delay, ButtonStyle shape, DeviceNameKey sizeState, int flags) {
        this.count = count;
        this.onChange = onChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.label = label;
        this.scale = scale;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
        this.delay = delay;
        this.shape = shape;
        this.sizeState = sizeState;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // The stored flags get their lowest bit set before ComposeHelper.updateChangedFlags
        // adjusts them. The result is passed as DigitButton's changed mask, and the Integer
        // argument is only cast and never read.
        DigitButton.DigitButton(this.count, this.onChange, this.modifier, this.enabled, this.label, this.scale, this.minValue, this.maxValue, this.step, this.delay, this.shape, this.sizeState, (Composer) composer, ComposeHelper.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
