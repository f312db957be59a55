/*
 * Replays one of three composable calls from stored fields. The constructor fixes classId, and
 * with it the types held in the Object fields extra and content. The constructor that takes an a_2
 * sets classId 1 and calls ChargeScreenKt.amountDisplay. The String/o_2 constructor sets 0 and
 * calls SyncUiKt.LabeledValue. The all-String constructor sets 2 and calls
 * PaymentScreens.keyValueRow.
 */
package app.sync.ui;

import K0.b_2;

import K0.s_2;

import app.charge.ui.ChargeScreenKt;

import app.payment.PaymentScreens;

import W0.o_2;

import ra.A_2;

import Ha.a_2;

import Ha.e_2;

public final class DialogActionHandler implements e_2 {
   // selects which of the merged lambda bodies invoke runs
   public final int classId;
   public final int flags;
   public final String label;
   public final boolean firstOption;
   public final boolean secondOption;
   /**
    * extra holds an a_2 action for classId 1 and a String for 0 and 2. content holds an o_2 for 0
    * and 1 and a String for 2.
    */
   public final Object extra;
   public final Object content;
   public final int extraFlags;

   public DialogActionHandler(int flags, String label, boolean firstOption, boolean secondOption, a_2 extra, o_2 content, int extraFlags) {
      this.classId = 1;
      this.flags = flags;
      this.label = label;
      this.firstOption = firstOption;
      this.secondOption = secondOption;
      this.extra = extra;
      this.content = content;
      this.extraFlags = extraFlags;
   }

   public DialogActionHandler(String label, String extra, o_2 content, boolean firstOption, boolean secondOption, int flags, int extraFlags) {
      this.classId = 0;
      this.label = label;
      this.extra = extra;
      this.content = content;
      this.firstOption = firstOption;
      this.secondOption = secondOption;
      this.flags = flags;
      this.extraFlags = extraFlags;
   }

   public DialogActionHandler(String label, String extra, boolean firstOption, boolean secondOption, String content, int flags, int extraFlags) {
      this.classId = 2;
      this.label = label;
      this.extra = extra;
      this.firstOption = firstOption;
      this.secondOption = secondOption;
      this.content = content;
      this.flags = flags;
      this.extraFlags = extraFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int classId = this.classId;
      s_2 composer = (s_2)composerArg;
      ((Integer)changedArg).getClass();
      A_2 unit;
      if(classId != 0) {
         if(classId != 1) {
            // The casts in each branch hold because each constructor sets a classId that matches
            // the types it stored.
            int updated = b_2.y(this.flags | 1);
            String content = (String)this.content;
            int extraFlags = this.extraFlags;
            PaymentScreens.keyValueRow(this.label, (String)this.extra, this.firstOption, this.secondOption, content, composer, updated, extraFlags);
            unit = A_2.a;
            return unit;
         } else {
            // In classId 1 the roles are reversed: extraFlags|1 goes through b_2.y, and flags is
            // passed as the first plain argument. The other two branches fold flags|1, e.g. 2
            // becomes 3, and pass extraFlags at the end.
            int updated = b_2.y(this.extraFlags | 1);
            a_2 action = (a_2)this.extra;
            o_2 content = (o_2)this.content;
            ChargeScreenKt.amountDisplay(this.flags, this.label, this.firstOption, this.secondOption, action, content, composer, updated);
            unit = A_2.a;
            return unit;
         }
      } else {
         int updated = b_2.y(this.flags | 1);
         boolean secondOption = this.secondOption;
         int extraFlags = this.extraFlags;
         SyncUiKt.LabeledValue(this.label, (String)this.extra, (o_2)this.content, this.firstOption, secondOption, composer, updated, extraFlags);
         unit = A_2.a;
         return unit;
      }
   }
}
