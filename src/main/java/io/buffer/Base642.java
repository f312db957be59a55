/*
 * Exposes the standard Base64 alphabet, as bytes from AlphabetFactory, in encodeMap at class load.
 */
package io.buffer;

import app.runtime.AlphabetFactory;

public abstract class Base642 {
   public static final byte[] encodeMap = AlphabetFactory.of("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/")
         .data;

   static {
      AlphabetFactory
            .of("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
   }
}
