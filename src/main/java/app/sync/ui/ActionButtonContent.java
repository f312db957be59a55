/*
 * Draws one of three buttons through u_2.k, padded by c_2.h(o_2.a, 18), with a remembered
 * DeferredAction as its click handler. Branch 0 uses action kind 7, which sends DateFilterAll and
 * collapses state, with showAllButtonContent. Branch 1 uses kind 1, which sends null and clears
 * setChipSelected, with clearChipButtonContent. Any other classId uses kind 9, which sends null
 * and clears setChipSelected2, with clearSecondChipButtonContent.
 */
package app.sync.ui;

import H0.u_2;

import K0.c0_2;

import K0.n_2;

import K0.s_2;

import W0.o_2;

import ra.A_2;

import Ha.a_2;

import Ha.c_2;

import Ha.e_2;

public final class ActionButtonContent implements e_2 {
   // selects which of the merged lambda bodies invoke runs
   public final int classId;
   public final c_2 callback;
   public final c0_2 state;

   public ActionButtonContent(c_2 callback, c0_2 state, int classId) {
      this.classId = classId;
      this.callback = callback;
      this.state = state;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.classId) {
      case 0: {
         s_2 composer = (s_2)composerArg;
         int changed = ((Integer)changedArg).intValue();
         // The second argument to N is false only when the low two bits equal 2, e.g. changed 6
         // gives 6 & 3 = 2. When N returns false, composer.Q() runs instead and nothing is drawn.
         if(composer.N(changed & 1, (changed & 3) != 2)) {
            c_2 callback = this.callback;
            boolean callbackChanged = composer.f(callback);
            // K() reads the stored slot value. n_2.a there means nothing has been stored yet, and
            // a new action is then written back with f0.
            Object action = composer.K();
            // remembers the click action until the callback changes
            if(callbackChanged || action == n_2.a) {
               action = new DeferredAction(callback, this.state, 7);
               composer.f0(action);
            }

            u_2.k((a_2)action, androidx.compose.foundation.layout.c_2.h(o_2.a, 18), false, null, null, SyncUiKt.showAllButtonContent, composer, 1572912, 60);
         } else {
            composer.Q();
         }

         return A_2.a;
      }
      case 1: {
         s_2 composer = (s_2)composerArg;
         int changed = ((Integer)changedArg).intValue();
         if(composer.N(changed & 1, (changed & 3) != 2)) {
            c_2 callback = this.callback;
            boolean callbackChanged = composer.f(callback);
            Object action = composer.K();
            // Kind 1 makes the click send null to callback and then clear the first chip flag.
            if(callbackChanged || action == n_2.a) {
               action = new DeferredAction(callback, this.state, 1);
               composer.f0(action);
            }

            u_2.k((a_2)action, androidx.compose.foundation.layout.c_2.h(o_2.a, 18), false, null, null, SyncUiKt.clearChipButtonContent, composer, 1572912, 60);
         } else {
            composer.Q();
         }

         return A_2.a;
      }
      default: {
         s_2 composer = (s_2)composerArg;
         int changed = ((Integer)changedArg).intValue();
         if(composer.N(changed & 1, (changed & 3) != 2)) {
            c_2 callback = this.callback;
            boolean callbackChanged = composer.f(callback);
            Object action = composer.K();
            // Kind 9 makes the click send null to callback and then clear the second chip flag.
            if(callbackChanged || action == n_2.a) {
               action = new DeferredAction(callback, this.state, 9);
               composer.f0(action);
            }

            u_2.k((a_2)action, androidx.compose.foundation.layout.c_2.h(o_2.a, 18), false, null, null, SyncUiKt.clearSecondChipButtonContent, composer, 1572912, 60);
         } else {
            composer.Q();
         }

         return A_2.a;
      }
      }
   }
}
