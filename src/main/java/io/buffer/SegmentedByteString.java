/*
 * Random-access view over a ByteString array, held with a parallel int directory; get reads the
 * array directly, so a bad index throws ArrayIndexOutOfBoundsException.
 */
package io.buffer;

import java.util.RandomAccess;

public final class SegmentedByteString extends lists.ListBase<ByteString>
      implements RandomAccess {
   public final ByteString[] segments;
   public final int[] directory;

   public SegmentedByteString(ByteString[] segments, int[] directory) {
      super(0);
      this.segments = segments;
      this.directory = directory;
   }

   @Override
   public int segmentCount() {
      return segments.length;
   }

   @Override
   public ByteString get(int index) {
      return segments[index];
   }

}
