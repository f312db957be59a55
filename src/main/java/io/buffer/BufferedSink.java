/*
 * BufferSink that is also a WritableByteChannel; its string and byte writes return the sink for
 * chaining.
 */
package io.buffer;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends BufferSink, WritableByteChannel {
   BufferedSink writeUtf8(String string);

   BufferedSink writeByte(int b);

   long writeAll(BufferSource source);
}
