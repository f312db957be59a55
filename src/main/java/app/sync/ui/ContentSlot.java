/*
 * Renders the label for a TransactionType through Z3_2.c, in one of two variants chosen by
 * classId. Any non-zero classId shows SyncUiKt.typeText directly and passes 1 in the slot where
 * the other branch passes 0. classId 0 accepts a null type and then shows a string resource
 * instead. Both branches skip drawing and call composer.Q() when N rejects the changed bits.
 */
package app.sync.ui;

import H0.Z3_2;

import K0.s_2;

import transactions.TransactionType;

import V0.a_2;

import ra.A_2;

import Ha.e_2;

public final class ContentSlot implements e_2 {
   // selects which of the merged lambda bodies invoke runs
   public final int classId;
   public final TransactionType type;

   public ContentSlot(TransactionType type, int classId) {
      this.classId = classId;
      this.type = type;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int classId = this.classId;
      s_2 composer = (s_2)composerArg;
      int changed = ((Integer)changedArg).intValue();
      if(classId != 0) {
         if(composer.N(changed & 1, (changed & 3) != 2)) {
            // typeText is called with no null check here, so this branch needs a non-null type.
            Z3_2.c(SyncUiKt.typeText(this.type, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 0, 24576, 245758);
         } else {
            composer.Q();
         }

         return A_2.a;
      } else {
         if(composer.N(changed & 1, (changed & 3) != 2)) {
            TransactionType type = this.type;
            String text;
            // A null type gives null text without calling typeText. Each path opens a group with V
            // and closes it with p(false), so the group structure matches on both sides.
            if(type == null) {
               composer.V(-624281488);
               composer.p(false);
               text = null;
            } else {
               composer.V(-624281487);
               text = SyncUiKt.typeText(type, composer);
               composer.p(false);
            }

            // falls back to a string resource when no type text is available
            if(text == null) {
               text = a_2.l(composer, 1642431902, 2131755803, composer, false);
            } else {
               composer.V(1642429515);
               composer.p(false);
            }

            // Unlike the non-zero branch, this call passes 0 in the slot before composer and uses
            // a different final mask.
            Z3_2.c(text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
         } else {
            composer.Q();
         }

         return A_2.a;
      }
   }
}
