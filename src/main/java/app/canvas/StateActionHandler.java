package app.canvas;

import K0.b_2;

import K0.s_2;

import app.ui2.DividerComposable;

import app.payment.PaymentScreens;

import W0.o_2;

import ra.A_2;

import Ha.e_2;

/**
 * Holds one modifier and, on invoke, draws with DividerComposable.divider for classId 0,
 * PaymentScreens.fillBackground for 1, or fillBackgroundAlt for any other value.
 */
public final class StateActionHandler implements e_2 {
   // selects which of the merged lambda bodies invoke runs
   public final int classId;
   public final o_2 modifier;

   /**
    * The middle int argument is not stored, so only modifier and classId affect later calls.
    */
   public StateActionHandler(o_2 modifier, int ignored, int classId) {
      this.classId = classId;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int classId = this.classId;
      s_2 composer = (s_2)composerArg;
      ((Integer)changedArg).getClass();
      A_2 unit;
      switch(classId) {
      case 0: {
         // Each branch passes a fixed 1 to b_2.y. The Integer given to invoke matters only through
         // its null check.
         int updated = b_2.y(1);
         DividerComposable.divider(this.modifier, composer, updated);
         unit = A_2.a;
         return unit;
      }
      case 1: {
         int updated = b_2.y(1);
         PaymentScreens.fillBackground(this.modifier, composer, updated);
         unit = A_2.a;
         return unit;
      }
      default: {
         int updated = b_2.y(1);
         PaymentScreens.fillBackgroundAlt(this.modifier, composer, updated);
         unit = A_2.a;
         return unit;
      }
      }
   }
}
