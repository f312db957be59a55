package app.snackbar

/** Kind of a snackbar message; picks its accent colour and icon. */
enum class StatusSeverity {
    Info,
    Success,
    Warning,
    Error,
}
