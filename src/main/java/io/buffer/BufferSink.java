/*
 * Closeable, flushable byte destination that accepts writes of a given count from a Buffer.
 */
package io.buffer;

import java.io.Closeable;
import java.io.Flushable;

public interface BufferSink extends Closeable, Flushable {
   void write(long byteCount, Buffer source);

   void flush();

   Timeout timeout();

   void close();
}
