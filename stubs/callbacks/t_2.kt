// Stand-in for coil3.util.DebugLogger (short name callbacks.t_2): a real coil Logger handing on to DebugLogger; b = the minimum level.
package callbacks

import coil3.util.DebugLogger
import coil3.util.Logger

class t_2(@JvmField val kind: Int) : Logger {
    private val real = DebugLogger()

    /** minLevel. */
    var b: Logger.Level
        get() = real.minLevel
        set(value) {
            real.minLevel = value
        }

    override var minLevel: Logger.Level
        get() = real.minLevel
        set(value) {
            real.minLevel = value
        }

    override fun log(tag: String, level: Logger.Level, message: String?, throwable: Throwable?) =
        real.log(tag, level, message, throwable)
}
