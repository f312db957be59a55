package app.drawable

import android.os.Handler
import android.os.Looper

/**
 * Creates a [Handler] bound to the main looper.
 */
object MainHandlerFactory : () -> Handler {
    /**
     * Each call creates a new Handler. Anything posted to it runs on the main thread.
     */
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
