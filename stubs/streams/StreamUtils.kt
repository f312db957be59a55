// Stand-in for Firebase Crashlytics' CommonUtils stream helpers (invented name streams.StreamUtils): read a stream to a string, close and log failures.
package streams

import android.util.Log
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.util.Scanner

object StreamUtils {
    /** The whole stream as UTF-8 text ("" when it is empty). */
    @JvmStatic
    fun readToString(stream: InputStream): String {
        val scanner = Scanner(stream, "UTF-8").useDelimiter("\\A")
        return if (scanner.hasNext()) scanner.next() else ""
    }

    /** Closes [closeable] if there is one; a failure to close is logged with [message], not thrown. */
    @JvmStatic
    fun closeOrLog(closeable: Closeable?, message: String) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: IOException) {
                Log.e("FirebaseCrashlytics", message, e)
            }
        }
    }
}
