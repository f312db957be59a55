/*
 * Accepts a scanned code only under four conditions: the handler is not locked, it is armed, the
 * code differs from the last accepted one, and the same code arrives on two consecutive calls. On
 * acceptance it locks and disarms, marks completed, records the code and clears the pending state.
 * It then plays a beep and a short vibration and passes the code to onCode in a coroutine on
 * scope. All of this state lives in Compose state holders supplied by, and shared with, the
 * caller.
 */
package app.dispatch2

import android.content.Context
import android.media.ToneGenerator
import android.os.Build
import android.os.Vibrator
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.haptics.VibrationPatterns
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RepeatCodeHandler(
    val context: Context,
    val toneGenerator: ToneGenerator?,
    val scope: CoroutineScope,
    val locked: MutableState<Boolean>,
    val armed: MutableState<Boolean>,
    val lastCode: MutableState<String?>,
    val pendingCode: MutableState<String?>,
    val tapCounter: MutableIntState,
    val completed: MutableState<Boolean>,
    val onCode: (String) -> Unit,
) : (String) -> Unit {
        override fun invoke(code: String) {
            if (!locked.value) {
                if (armed.value) {
                    if (code != lastCode.value) {
                        // A new code is accepted only after it has been read twice in a row.
                        if (code == pendingCode.value) {
                            // A different code restarts the count at 1, so the sequence A, B, B
                            // gives counts 1, 1, 2 and accepts B on the third call.
                            tapCounter.intValue = tapCounter.intValue + 1
                        } else {
                            pendingCode.value = code
                            tapCounter.intValue = 1
                        }

                        if (tapCounter.intValue >= 2) {
                            // While locked stays true, every later call returns immediately.
                            locked.value = true
                            armed.value = false
                            completed.value = true
                            lastCode.value = code
                            pendingCode.value = null
                            tapCounter.intValue = 0

                            try {
                                toneGenerator?.startTone(ToneGenerator.TONE_PROP_BEEP, 150)
                                val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                                // API 26 and later get the VibrationPatterns effect, and older
                                // versions get a plain 50 ms vibration.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    vibrator?.vibrate(
                                        VibrationPatterns.shortEffect(),
                                    )
                                } else {
                                    vibrator?.vibrate(50L)
                                }
                            } catch (e: Exception) {
                                // Tone and vibration failures are ignored.
                            }
                            // OnCode runs in a new coroutine, after all the state above has
                            // already been updated.
                            scope.launch {
                                onCode(
                                    code
                                )
                            }
                        }
                    }
                }
            }
        }

}
