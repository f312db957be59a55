/*
 * Shares one RandomAccessFile among sources opened by source(), counting them in openCount. The
 * closed flag and the counter change under a ReentrantLock, while calls on the file run under the
 * object's monitor. close marks the handle closed and closes the file right away only if openCount
 * is zero. size and source throw IllegalStateException once the handle is closed.
 */
package io.buffer;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Cursor on a file.
 */
public final class FileHandle implements Closeable {
   public final RandomAccessFile file;
   public final ReentrantLock lock = new ReentrantLock();
   public int openCount;
   public boolean closed;

   public FileHandle(RandomAccessFile file) {
      this.file = file;
   }

   @Override
   public void close() {
      try {
         lock.lock();
         try {
            // A repeated close returns here, so this path closes the file at most once.
            if (closed)
               return;
            closed = true;
            if (openCount != 0)
               return;
         } finally {
            lock.unlock();
         }

         synchronized (this) {
            file.close();
         }
      } catch (IOException e) {
         throw rethrow(e);
      }
   }

   /**
    * Returns the file size in bytes.
    */
   public long size() throws IOException {
      lock.lock();
      try {
         if (closed)
            throw new IllegalStateException("closed");
      } finally {
         lock.unlock();
      }

      synchronized (this) {
         return file.length();
      }
   }

   /**
    * Returns a new source reading this file starting at {@code fileOffset}.
    */
   public FileHandleSource source(long fileOffset) {
      lock.lock();
      try {
         if (closed)
            throw new IllegalStateException("closed");
         // Checked and counted under the same lock that close uses, so no source opens after close
         // has read openCount.
         openCount++;
      } finally {
         lock.unlock();
      }

      return new FileHandleSource(this, fileOffset);
   }

   /** Throws the given exception unchecked, so close() keeps its signature. */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
