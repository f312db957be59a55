/*
 * Holds a text and an int and, on invoke, calls one of seven screen composables chosen by classId.
 * Every branch null-checks the Integer argument and builds a flag word through b_2.y. Cases 1, 3,
 * 4 and 5 fold flags|1 into that word. Cases 0, 2 and the default pass a constant to b_2.y and
 * hand flags over as a separate argument.
 */
package app.canvas;

import K0.b_2;

import K0.s_2;

import app.ui2.DividerComposable;

import app.registration2.RegistrationScreens;

import app.card.CardScreensKt;

import app.payment.PaymentScreens;

import app.topup.ui.TopUpComposablesKt;

import app.dialog.PreloadScreens;

import ra.A_2;

import Ha.e_2;

public final class KeyedActionHandler implements e_2 {
   // selects which of the merged lambda bodies invoke runs
   public final int classId;
   public final String text;
   public final int flags;

   /**
    * This constructor pins classId to 6, which reaches the default branch, showPreloadTokenRow.
    * Its third argument is not stored.
    */
   public KeyedActionHandler(String text, int flags, int ignored) {
      this.classId = 6;
      this.text = text;
      this.flags = flags;
   }

   /**
    * The byte marker and, in the next constructor, the trailing int only tell the overloads apart.
    * Both constructors store the classId they are given.
    */
   public KeyedActionHandler(String text, int flags, int classId, byte marker) {
      this.classId = classId;
      this.text = text;
      this.flags = flags;
   }

   public KeyedActionHandler(String text, int flags, int classId, int ignored) {
      this.classId = classId;
      this.flags = flags;
      this.text = text;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int classId = this.classId;
      s_2 composer = (s_2)composerArg;
      Integer changed = (Integer)changedArg;
      A_2 unit;
      switch(classId) {
      case 0: {
         changed.getClass();
         // Case 0 passes a fixed 7 to b_2.y and ignores the caller's count. flags goes to
         // dividerText as its own first argument.
         int updated = b_2.y(7);
         DividerComposable.dividerText(this.flags, updated, composer, this.text);
         unit = A_2.a;
         return unit;
      }
      case 1: {
         changed.getClass();
         int updated = b_2.y(this.flags | 1);
         RegistrationScreens.ErrorScreen(this.text, composer, updated);
         unit = A_2.a;
         return unit;
      }
      case 2: {
         changed.getClass();
         // Like the default branch, case 2 passes a fixed 1 to b_2.y and gives flags to the
         // composable as a plain argument.
         int updated = b_2.y(1);
         CardScreensKt.PendingAmountCard(this.flags, updated, composer, this.text);
         unit = A_2.a;
         return unit;
      }
      case 3: {
         // Case 3 uses intValue instead of getClass. Both throw on a null argument and have no
         // other effect.
         changed.intValue();
         int updated = b_2.y(this.flags | 1);
         CardScreensKt.HeaderSection(this.text, composer, updated);
         unit = A_2.a;
         return unit;
      }
      case 4: {
         changed.getClass();
         int updated = b_2.y(this.flags | 1);
         PaymentScreens.paymentError(this.text, composer, updated);
         unit = A_2.a;
         return unit;
      }
      case 5: {
         changed.getClass();
         int updated = b_2.y(this.flags | 1);
         TopUpComposablesKt.errorMessage(this.text, composer, updated);
         unit = A_2.a;
         return unit;
      }
      default: {
         changed.getClass();
         int updated = b_2.y(1);
         String text = this.text;
         PreloadScreens.showPreloadTokenRow(this.flags, updated, composer, text);
         unit = A_2.a;
         return unit;
      }
      }
   }
}
