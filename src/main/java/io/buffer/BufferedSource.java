/*
 * BufferSource that is also a ReadableByteChannel, exposing its Buffer and adding byte-count
 * requests, searching and line reads. readFully, readUtf8Line and skip declare EOFException.
 */
package io.buffer;

import java.io.EOFException;
import java.nio.channels.ReadableByteChannel;

public interface BufferedSource extends BufferSource, ReadableByteChannel {
   Buffer buffer();

   boolean request(long byteCount);

   void readFully(long byteCount, Buffer sink) throws EOFException;

   long readAll(BufferedSink sink);

   long indexOf(ByteString bytes);

   int select(SegmentedByteString options);

   String readUtf8Line() throws EOFException;

   void skip(long byteCount) throws EOFException;
}
