/*
 * Pointer input handler that ignores its scope and continuation and returns unit at once. It is
 * shared through the INSTANCE singleton.
 */
package app.canvas;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import p1.v_2;

import ra.A_2;

import va.c_2;

public final class EmptyPointerHandler implements PointerInputEventHandler {
   public static final EmptyPointerHandler INSTANCE = new EmptyPointerHandler();

   @Override
   public final Object invoke(v_2 scope, c_2 continuation) {
      return A_2.a;
   }
}
