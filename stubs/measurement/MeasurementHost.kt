// Stand-in for Firebase measurement's service host (zzic): whether collection is on, and the analytics data it can reset; plain interface.
package measurement

interface MeasurementHost {
    fun isEnabled(): Boolean

    fun analytics(): AnalyticsData

    interface AnalyticsData {
        fun resetAnalyticsData()
    }
}
