/*
 * Stateless key: equals accepts only FlagSetKey instances and then depends solely on what
 * Equality.equal returns for null pairs. hashCode hashes a fixed nine-element array.
 */
package fingerprint;

import java.util.Arrays;

import keys.Key;
import util.Equality;

/**
 * Key without state of its own; equality and hash use fixed values.
 */
public final class FlagSetKey implements Key {
   public static final FlagSetKey instance = new FlagSetKey();

   @Override
   public boolean equals(Object other) {
      // The identity check returns true before any Equality call runs.
      if (other == this)
         return true;
      if (!(other instanceof FlagSetKey))
         return false;
      return Equality.equal(null, null)
            && Equality.equal(null, null)
            && Equality.equal(null, null)
            && Equality.equal(null, null)
            && Equality.equal(null, null);
   }

   @Override
   public int hashCode() {
      // Arrays.hashCode over constant elements gives the same value on every call and for every
      // instance.
      return Arrays.hashCode(new Object[] { Boolean.FALSE, Boolean.FALSE, null,
            Boolean.FALSE, Boolean.FALSE, null, null, null, null });
   }
}
