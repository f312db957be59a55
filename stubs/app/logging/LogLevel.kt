// Stand-in for an unidentified library's log level (invented name app.logging.LogLevel; used by app.runtime.CompositeHelper.log): plain enum.
package app.logging

/**
 * Levels in increasing order. A message is written when its level is at or above the logger's;
 * NONE is above every message level, so a logger at NONE writes nothing.
 */
enum class LogLevel {
    DEBUG,
    NONE,
}
