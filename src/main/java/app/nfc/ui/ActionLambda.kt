/*
 * Runs one small action on a shared mutable state, chosen by the integer kind fixed at
 * construction. Depending on the kind, invoke writes, flips or returns that state.
 */
package app.nfc.ui

import app.recomposer.MutableState
import app.sync.ui.setChipSelected
import app.sync.ui.setChipSelected2
import app.sync.ui.setExpanded
import ui.imagecache.IllegalStateError

internal class ActionLambda(
  private val state: MutableState<Any?>,
  private val kind: Int,
) : ActionCallback {
  override fun invoke(): Any? {
    when (kind) {
      0 -> { state.value = Unit; return Unit }
      1 -> {
        // The cast throws ClassCastException unless the value is already a LongPressState, and
        // only then is it replaced.
        state.value as LongPressState
        state.value = LongPressState()
        return Unit
      }
      2 -> return state.value as LongPressRequest?
      3 -> { setChipSelected(state, true); return Unit }
      4 -> { setChipSelected(state, false); return Unit }
      5 -> { setExpanded(state, true); return Unit }
      6 -> { setExpanded(state, false); return Unit }
      7 -> { setChipSelected2(state, true); return Unit }
      8 -> { setChipSelected2(state, false); return Unit }
      // Keeps only the entries handled by the "composable" navigator.
      9 -> return (state.value as List<NavEntry>).filter { it.destination.navigatorName == "composable" }
      10 -> {
        // Flips the stored flag, so true becomes false; kinds 13 and 14 do the same.
        state.value = !(state.value as Boolean)
        return Unit
      }
      11 -> return CallbackHolder(state.value as Callback)
      // Runs the callback stored in the state and casts its result, so that callback must return
      // an ActionResult.
      12 -> return (state.value as ActionCallback).invoke() as ActionResult
      13 -> {
        state.value = !(state.value as Boolean)
        return Unit
      }
      14 -> {
        state.value = !(state.value as Boolean)
        return Unit
      }
      15 -> { state.value = false; return Unit }
      16 -> { state.value = false; return Unit }
      17 -> return state.value as Boolean
      18 -> {
        // Unlike kind 2, a null request throws here instead of being returned.
        val value = state.value as LongPressRequest?
        if (value == null) {
          NfcMessage.throwIllegalState("Required value was null.")
          throw IllegalStateError(0)
        }
        return value
      }
      19 -> {
        val value = state.value as LongPressRequest?
        if (value == null) {
          NfcMessage.throwIllegalState("Required value was null.")
          throw IllegalStateError(0)
        }
        return value
      }
      else -> {
        // Any kind outside 0 to 19 also ends up here.
        val value = state.value as LongPressRequest?
        if (value == null) {
          NfcMessage.throwIllegalState("Required value was null.")
          throw IllegalStateError(0)
        }
        return value
      }
    }
  }
}
