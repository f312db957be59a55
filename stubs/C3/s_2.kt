// Stand-in for androidx.paging.PageFetcher.PagerUiReceiver (short name C3.s_2): wraps a real receiver (an inner class of the fetcher, built by reflection) that retries through the fetcher's retry bus and refreshes the fetcher.
package C3

class s_2(fetcher: Q2.V_2, retryBus: Q2.V_2.RetryBus) {
    @JvmField
    val real: Any = create(fetcher.real, retryBus.real)

    private companion object {
        fun create(fetcher: Any, bus: Any): Any {
            val type = Class.forName("androidx.paging.PageFetcher\$PagerUiReceiver")
            val constructor = type.getDeclaredConstructor(fetcher.javaClass, bus.javaClass)
            constructor.isAccessible = true
            return constructor.newInstance(fetcher, bus)
        }
    }
}
