// Stand-in for Firebase Crashlytics' StackTraceTrimmingStrategy (invented name stacktrace.StackTraceFilter): plain stand-in, Firebase cannot run here.
package stacktrace

/** Shortens a stack trace before it is stored in a crash report. */
interface StackTraceFilter {
    fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement>
}
