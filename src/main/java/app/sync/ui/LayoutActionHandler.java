/*
 * Replays one of two composables from stored fields. classId 0, set by the ReferenceKey
 * constructor, calls SyncUiKt.SyncMessageBanner. classId 1, set by the String constructor, calls
 * ChargeScreenKt.confirmationContent. primary and secondary are declared Object because their
 * types differ between the two constructors.
 */
package app.sync.ui;

import K0.b_2;

import K0.s_2;

import app.cart.ReferenceKey;

import app.charge.ui.ChargeScreenKt;

import W0.o_2;

import ra.A_2;

import Ha.a_2;

import Ha.e_2;

public final class LayoutActionHandler implements e_2 {
   // selects which of the merged lambda bodies invoke runs
   public final int classId;
   public final int index;
   public final Object primary;
   public final a_2 firstAction;
   public final a_2 secondAction;
   public final Object secondary;
   public final int changed;

   public LayoutActionHandler(int index, ReferenceKey primary, a_2 firstAction, a_2 secondAction, o_2 secondary, int changed) {
      this.classId = 0;
      this.index = index;
      this.primary = primary;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
      this.secondary = secondary;
      this.changed = changed;
   }

   /**
    * This overload takes secondary before the two actions, but it fills the same fields as the
    * first constructor.
    */
   public LayoutActionHandler(int index, String primary, String secondary, a_2 firstAction, a_2 secondAction, int changed) {
      this.classId = 1;
      this.index = index;
      this.primary = primary;
      this.secondary = secondary;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int classId = this.classId;
      s_2 composer = (s_2)composerArg;
      ((Integer)changedArg).getClass();
      A_2 unit;
      if(classId != 0) {
         // Both branches pass the stored changed ORed with 1, e.g. 8 becomes 9, through b_2.y. The
         // Integer given to invoke is only null-checked.
         int updated = b_2.y(this.changed | 1);
         String primary = (String)this.primary;
         a_2 firstAction = this.firstAction;
         a_2 secondAction = this.secondAction;
         ChargeScreenKt.confirmationContent(this.index, primary, (String)this.secondary, firstAction, secondAction, composer, updated);
         unit = A_2.a;
         return unit;
      } else {
         int updated = b_2.y(this.changed | 1);
         a_2 secondAction = this.secondAction;
         o_2 secondary = (o_2)this.secondary;
         SyncUiKt.SyncMessageBanner(this.index, (ReferenceKey)this.primary, this.firstAction, secondAction, secondary, composer, updated);
         unit = A_2.a;
         return unit;
      }
   }
}
