/*
 * Renders the label for a SyncStatus through Z3_2.c, in one of two variants chosen by classId. Any
 * non-zero classId shows SyncUiKt.syncStateText directly. classId 0 accepts a null status and then
 * shows a string resource instead. Both branches call composer.Q() and draw nothing when N rejects
 * the changed bits.
 */
package app.sync.ui;

import H0.Z3_2;

import K0.s_2;

import transactions.SyncStatus;

import V0.a_2;

import ra.A_2;

import Ha.e_2;

public final class TextSlot implements e_2 {
   // selects which of the merged lambda bodies invoke runs
   public final int classId;
   public final SyncStatus status;

   public TextSlot(SyncStatus status, int classId) {
      this.classId = classId;
      this.status = status;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int classId = this.classId;
      s_2 composer = (s_2)composerArg;
      int changed = ((Integer)changedArg).intValue();
      if(classId != 0) {
         if(composer.N(changed & 1, (changed & 3) != 2)) {
            // syncStateText is called with no null check here, so this branch needs a non-null
            // status.
            Z3_2.c(SyncUiKt.syncStateText(this.status, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 0, 24576, 245758);
         } else {
            composer.Q();
         }

         return A_2.a;
      } else {
         if(composer.N(changed & 1, (changed & 3) != 2)) {
            SyncStatus status = this.status;
            String text;
            // A null status skips syncStateText and leaves the text null. Each path is wrapped in
            // a V / p(false) pair, so the group nesting matches.
            if(status == null) {
               composer.V(-1267767283);
               composer.p(false);
               text = null;
            } else {
               composer.V(-1267767282);
               text = SyncUiKt.syncStateText(status, composer);
               composer.p(false);
            }

            // falls back to a string resource when no status text is available
            if(text == null) {
               text = a_2.l(composer, -1287819834, 2131755799, composer, false);
            } else {
               composer.V(-1287822128);
               composer.p(false);
            }

            // Compared with the non-zero branch, this call passes 0 instead of 1 and 24576, and it
            // uses a different final mask.
            Z3_2.c(text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
         } else {
            composer.Q();
         }

         return A_2.a;
      }
   }
}
