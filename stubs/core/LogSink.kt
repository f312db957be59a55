// Stand-in for the Play services measurement logger (invented name core.LogSink) with its per-level channels; plain stand-in over android.util.Log.
package core

import android.util.Log

class LogSink {
    @JvmField val levelOne = Channel(Log.ERROR)
    @JvmField val levelTwo = Channel(Log.WARN)
    @JvmField val levelTwoInternal = Channel(Log.WARN)
    @JvmField val levelTwoExternal = Channel(Log.WARN)
    @JvmField val levelThree = Channel(Log.INFO)
    @JvmField val levelThreeInternal = Channel(Log.INFO)
    @JvmField val levelThreeExternal = Channel(Log.INFO)
    @JvmField val levelFour = Channel(Log.DEBUG)
    @JvmField val levelDefault = Channel(Log.VERBOSE)

    /** One log channel: a message, optionally followed by up to three arguments. */
    class Channel(private val priority: Int) {
        fun log(message: String) {
            Log.println(priority, TAG, message)
        }

        /** The single argument comes before the message, as the merged code passes it. */
        fun logWithArg(arg: Any?, message: String) {
            Log.println(priority, TAG, "$message: $arg")
        }

        fun logWithArgs(message: String, first: Any?, second: Any?) {
            Log.println(priority, TAG, "$message: $first, $second")
        }

        fun logWithArgs(message: String, first: Any?, second: Any?, third: Any?) {
            Log.println(priority, TAG, "$message: $first, $second, $third")
        }
    }

    private companion object {
        const val TAG = "FA"
    }
}
