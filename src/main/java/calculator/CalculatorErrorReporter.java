/*
 * Coroutine body that sets a Boolean MutableState to showError and plays an error haptic through
 * HapticFeedbackHelper when that state goes from false to true. create copies the three captured
 * values into a fresh instance for each start. invoke runs that instance's body at once with Unit.
 */
package calculator;

import haptics.DeviceNameKey;

import app.haptics.HapticFeedbackHelper;

import androidx.compose.runtime.MutableState;

import app.ui2.ResultChecks;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class CalculatorErrorReporter extends SuspendLambda implements Function2 {
    public final boolean showError;
    public final HapticFeedbackHelper errorHandler;
    public final MutableState stateHolder;

    public CalculatorErrorReporter(boolean showError, HapticFeedbackHelper errorHandler, MutableState stateHolder, Continuation continuation) {
        super(2, continuation);
        this.showError = showError;
        this.errorHandler = errorHandler;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        boolean show = showError;
        HapticFeedbackHelper hapticFeedbackHelper = errorHandler;
        MutableState mutableState = stateHolder;
        return new CalculatorErrorReporter(show, hapticFeedbackHelper, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A new instance is built on every call, so each run starts from its own frame. The body
        // never suspends, so Unit is returned directly rather than a suspension marker.
        CalculatorErrorReporter calculatorErrorReporter = (CalculatorErrorReporter) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        calculatorErrorReporter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean shouldNotify;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(result);
        MutableState mutableState = stateHolder;
        boolean show = showError;
        // Feedback only fires when the error state turns on
        if (show && !((Boolean) mutableState.getValue()).booleanValue()) {
            shouldNotify = true;
        } else {
            shouldNotify = false;
        }
        // The old value has to be read above, before this write. If the write came first,
        // shouldNotify would always be false. Repeated true calls and any false call therefore
        // produce no haptic.
        mutableState.setValue(show);
        if (shouldNotify) {
            // Only the Error key is used, so this reporter gives no feedback when the error
            // clears.
            DeviceNameKey deviceNameKey = DeviceNameKey.Error;
            errorHandler.performHaptic(deviceNameKey);
        }
        return Unit.INSTANCE;
    }
}
