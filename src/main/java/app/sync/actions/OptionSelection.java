package app.sync.actions;

import K0.c0_2;

import app.sync.ui.SyncUiKt;

import kotlin.jvm.functions.Function1;

import ra.A_2;

import Ha.a_2;

/**
 * Click action of one value of a filter menu: classId 3 is a TransactionType item, 4 a SyncStatus
 * item. As in DeferredAction, the callback gets the value before the menu's state is reset.
 */
public final class OptionSelection implements a_2 {
   public final int classId;
   public final Function1<Object, ?> callback;
   public final Object value;
   public final c0_2 state;

   public OptionSelection(Function1<Object, ?> callback, Object value, c0_2 state, int classId) {
      this.classId = classId;
      this.callback = callback;
      this.value = value;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      this.callback.invoke(this.value);
      if(this.classId == 3) {
         SyncUiKt.setChipSelected2(this.state, false);
      } else {
         SyncUiKt.setChipSelected(this.state, false);
      }

      return A_2.a;
   }
}
