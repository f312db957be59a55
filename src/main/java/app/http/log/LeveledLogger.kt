/*
 * Sends debug, info and warning messages either to Android's Log (mode 0) or to standard output
 * through the shared printRecord formatter (any other mode). The mode is set once at construction
 * and picks the output on every call, and each method first checks the fixed level field against
 * its own threshold.
 */
package app.http.log

import android.util.Log

class LeveledLogger(val mode: Int) {
    /**
     * Fixed at DEBUG and not settable, so every threshold check below compares against this
     * constant.
     */
    val level = LogLevel.DEBUG

    fun debug(tag: String?, message: String) {
        when (mode) {
            0 -> {
                if (level <= LogLevel.DEBUG) {
                    Log.d(tag, message)
                }
            }
            else -> {
                if (level <= LogLevel.DEBUG) {
                    printRecord("DEBUG", tag, message)
                }
            }
        }
    }

    fun info(tag: String?, message: String) {
        when (mode) {
            0 -> {
                if (level <= LogLevel.INFO) {
                    Log.i(tag, message)
                }
            }
            else -> {
                if (level <= LogLevel.INFO) {
                    printRecord("INFO", tag, message)
                }
            }
        }
    }

    fun warn(tag: String?, message: String) {
        when (mode) {
            0 -> {
                if (level <= LogLevel.WARN) {
                    Log.w(tag, message)
                }
            }
            else -> {
                if (level <= LogLevel.WARN) {
                    printRecord("WARN", tag, message)
                }
            }
        }
    }

    companion object {
        /**
         * Formats as "[LEVEL] [tag] message", e.g. ("INFO", null, "x") prints "[INFO] [null] x";
         * the exception lines print only when one is passed, which none of the methods above do.
         */
        internal fun printRecord(level: String, tag: String?, message: String, exception: Exception? = null) {
            val logLine = "[$level] [$tag] $message"
            println(logLine)
            if (exception != null) {
                println("  Exception: ${exception.message}")
                println("  ${exception.stackTraceToString()}")
            }
        }
    }
}
