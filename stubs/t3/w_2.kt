// Stand-in for androidx.work.Logger (short name t3.w_2): e() = Logger.get(), h(tag, msg) = warning; hands on to the real WorkManager logger.
package t3

import androidx.work.Logger

class w_2 private constructor(@JvmField val logger: Logger) {
    /** Logger.warning(tag, message). */
    fun h(tag: String, message: String) = logger.warning(tag, message)

    companion object {
        /** Logger.get(). */
        @JvmStatic
        fun e(): w_2 = w_2(Logger.get())
    }
}
