/*
 * Closeable source whose read fills a Buffer and returns a long count.
 */
package io.buffer;

import java.io.Closeable;

public interface BufferSource extends Closeable {
   long read(long byteCount, Buffer sink);

   Timeout timeout();
}
