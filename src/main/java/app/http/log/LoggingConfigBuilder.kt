package app.http.log

/**
 * Settings of [LoggingPlugin], filled with defaults by the plugin and then by the install block.
 */
class LoggingConfigBuilder {
    lateinit var logger: LeveledLogger
    var level: LogLevel = LogLevel.DEBUG
    var logHeaders: Boolean = false
    var logBody: Boolean = false
}
