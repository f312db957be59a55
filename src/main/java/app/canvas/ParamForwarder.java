package app.canvas;

import K0.b_2;

import K0.s_2;

import app.ui2.ToggleRow;

import W0.r_2;

import ra.A_2;

import Ha.e_2;

/**
 * Replays a ToggleRow.toggleRow call with the stored checked flag and modifier. The two classId
 * branches make the same call, so the output does not depend on classId.
 */
public final class ParamForwarder implements e_2 {
   // selects which of the merged lambda bodies invoke runs
   public final int classId;
   public final boolean checked;
   public final r_2 modifier;
   public final int changed;

   public ParamForwarder(boolean checked, r_2 modifier, int changed, int classId) {
      this.classId = classId;
      this.checked = checked;
      this.modifier = modifier;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int classId = this.classId;
      s_2 composer = (s_2)composerArg;
      ((Integer)changedArg).intValue();
      A_2 unit;
      switch(classId) {
      case 0: {
         // b_2.y gets the stored changed with bit 0 set, e.g. 4 becomes 5.
         int flags = b_2.y(this.changed | 1);
         r_2 modifier = this.modifier;
         ToggleRow.toggleRow(this.checked, modifier, composer, flags);
         unit = A_2.a;
         return unit;
      }
      default: {
         int flags = b_2.y(this.changed | 1);
         r_2 modifier = this.modifier;
         ToggleRow.toggleRow(this.checked, modifier, composer, flags);
         unit = A_2.a;
         return unit;
      }
      }
   }
}
