package app.http.log

/**
 * Log levels in increasing severity; a message is written when the logger's level is at or below
 * the message's level.
 */
enum class LogLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR,
}
