/*
 * Runs one of six callback bodies chosen by classId. Each body casts the argument and the stored
 * target to the types it needs and returns the unit value A_2.a. Branch 0 finds the fragment
 * tagged androidx.biometric.BiometricFragment and calls I(3) on it. Branch 1 resumes a
 * continuation, branch 2 stops a BLE advertiser, branch 3 stores a node on a holder, branch 4
 * passes matrix values on for a node, and any other classId stores a boolean flag.
 */
package app.auth.biometric;

import E.j_2;

import app.ui2.ResultChecks;

import app.ble.peripheral.BlePeripheralAdvertiser;

import Ta.k_2;

import android.util.Log;

import d1.D_2;

import app.camera.o_2;

import p0.M_2;

import p0.m0_2;

import p1.x_2;

import ra.A_2;

import t1.g0_2;

import t1.w_2;

import z2.I_2;

import Ha.c_2;

public final class ActionDispatcher implements c_2 {
   // selects which of the merged lambda bodies invoke runs
   public final int classId;
   public Object target;

   /**
    * The no-argument constructor fixes classId at 5, which reaches the final branch. target starts
    * null there, so that branch's null check skips the assignment until target is set.
    */
   public ActionDispatcher() {
      this.classId = 5;
   }

   public ActionDispatcher(int classId, Object target) {
      this.classId = classId;
      this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      int classId = this.classId;
      if(classId != 0) {
         if(classId != 1) {
            if(classId != 2) {
               if(classId != 3) {
                  if(classId != 4) {
                     // Any classId outside 0–4 lands here. value must be a Boolean, or the cast or
                     // the unboxing throws.
                     boolean flag = ((Boolean)value).booleanValue();
                     x_2 holder = (x_2)this.target;
                     if(holder != null) {
                        holder.c = flag;
                     }

                     return A_2.a;
                  }

                  float[] matrixValues = ((D_2)value).a;
                  w_2 node = (w_2)this.target;
                  // The matrix values are forwarded only when node.B() returns true. Otherwise the
                  // call just returns unit.
                  if(node.B()) {
                     g0_2.h(node).L(node, matrixValues);
                  }

                  return A_2.a;
               }

               w_2 node = (w_2)value;
               // The holder's current entry from d() can be null; the node is recorded only when
               // one exists.
               m0_2 current = ((M_2)this.target).d();
               if(current != null) {
                  current.c = node;
               }

               return A_2.a;
            }

            Throwable cause = (Throwable)value;
            BlePeripheralAdvertiser advertiser = (BlePeripheralAdvertiser)this.target;

            // A throw from stopAdvertising is passed to ResultChecks.reportFailure and is not
            // rethrown, so this branch returns unit whether or not stopping succeeds.
            try {
               advertiser.stopAdvertising();
               return A_2.a;
            } catch (Throwable error) {
               ResultChecks.reportFailure(error);
               return A_2.a;
            }
         }

         Throwable cause = (Throwable)value;
         A_2 unit = A_2.a;
         k_2 continuation = (k_2)this.target;
         // The continuation is resumed with unit whatever Throwable was passed in.
         continuation.resumeWith(unit);
         return unit;
      } else {
         Throwable cause = (Throwable)value;
         I_2 fragmentManager = (I_2)((j_2)this.target).b;
         // With no fragment manager the branch only logs and returns, and no fragment lookup is
         // tried.
         if(fragmentManager == null) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.");
            return A_2.a;
         } else {
            // The fragment is found by its tag string. If nothing is registered under that tag,
            // only an error is logged.
            o_2 fragment = (o_2)fragmentManager.D("androidx.biometric.BiometricFragment");
            if(fragment == null) {
               Log.e("BiometricPromptCompat", "Unable to cancel authentication. BiometricFragment not found.");
               return A_2.a;
            } else {
               fragment.I(3);
               return A_2.a;
            }
         }
      }
   }
}
