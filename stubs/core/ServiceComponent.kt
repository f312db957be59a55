// Stand-in for a Play services measurement component that can reach the logger (invented name core.ServiceComponent); plain interface.
package core

interface ServiceComponent {
    fun getLogSink(): LogSink
}
