/*
 * Zero-argument click action that calls callback and then updates state, with classId choosing
 * both. Kinds 0 and 9 send null and clear setChipSelected2. Kinds 1 and 8 send null and clear
 * setChipSelected. Kinds 2–7 send a date filter object and collapse with setExpanded(false), where
 * 2 and 7 both send DateFilterAll. Kind 10 and any higher value edit a CalculatorAmountState held
 * in state and report the new amount.
 */
package app.sync.ui;

import K0.c0_2;

import app.cart.DateFilterAll;

import app.cart.DateFilterMonth;

import app.cart.DateFilterWeek;

import app.cart.DateFilterToday;

import app.cart.DateFilterYesterday;

import calculator.CalculatorAmountState;

import ra.A_2;

import Ha.a_2;

import Ha.c_2;

public final class DeferredAction implements a_2 {
   // selects which of the merged lambda bodies invoke runs
   public final int classId;
   public final c_2 callback;
   public final c0_2 state;

   public DeferredAction(c_2 callback, c0_2 state, int classId) {
      this.classId = classId;
      this.callback = callback;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      int classId = this.classId;
      A_2 unit;
      switch(classId) {
      case 0:
         // In kinds 0 through 9, callback runs before the state change, so it observes state as it
         // was before the click.
         this.callback.invoke(null);
         SyncUiKt.setChipSelected2(this.state, false);
         unit = A_2.a;
         return unit;
      case 1:
         this.callback.invoke(null);
         SyncUiKt.setChipSelected(this.state, false);
         unit = A_2.a;
         return unit;
      case 2:
         this.callback.invoke(DateFilterAll.INSTANCE);
         SyncUiKt.setExpanded(this.state, false);
         unit = A_2.a;
         return unit;
      case 3:
         this.callback.invoke(DateFilterToday.INSTANCE);
         SyncUiKt.setExpanded(this.state, false);
         unit = A_2.a;
         return unit;
      case 4:
         this.callback.invoke(DateFilterYesterday.INSTANCE);
         SyncUiKt.setExpanded(this.state, false);
         unit = A_2.a;
         return unit;
      case 5:
         this.callback.invoke(DateFilterWeek.INSTANCE);
         SyncUiKt.setExpanded(this.state, false);
         unit = A_2.a;
         return unit;
      case 6:
         this.callback.invoke(DateFilterMonth.INSTANCE);
         SyncUiKt.setExpanded(this.state, false);
         unit = A_2.a;
         return unit;
      case 7:
         this.callback.invoke(DateFilterAll.INSTANCE);
         SyncUiKt.setExpanded(this.state, false);
         unit = A_2.a;
         return unit;
      case 8:
         this.callback.invoke(null);
         SyncUiKt.setChipSelected(this.state, false);
         unit = A_2.a;
         return unit;
      case 9:
         this.callback.invoke(null);
         SyncUiKt.setChipSelected2(this.state, false);
         unit = A_2.a;
         return unit;
      case 10: {
         // drops the last digit of the entered amount
         c0_2 amountState = this.state;
         CalculatorAmountState current = (CalculatorAmountState)amountState.getValue();
         // Integer division drops the last digit: 1234 becomes 123, 7 becomes 0 and -15 becomes
         // -1. The new state is stored before callback receives the amount.
         CalculatorAmountState updated = CalculatorAmountState.copyWith(current, current.value / 10);
         amountState.setValue(updated);
         Integer amount = updated.value;
         this.callback.invoke(amount);
         unit = A_2.a;
         return unit;
      }
      // Any classId above 10 resets the amount to 0 and reports 0. current.getClass() makes a null
      // state value throw before anything is written.
      default: {
         c0_2 amountState = this.state;
         CalculatorAmountState current = (CalculatorAmountState)amountState.getValue();
         current.getClass();
         amountState.setValue(CalculatorAmountState.copyWith(current, 0));
         Integer zero = 0;
         this.callback.invoke(zero);
         unit = A_2.a;
         return unit;
      }
      }
   }
}
