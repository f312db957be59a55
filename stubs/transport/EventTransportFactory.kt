// Stand-in for Firebase datatransport's TransportFactory and Transport; plain interfaces, Firebase cannot run here.
package transport

import schedule.ScheduleCallback

interface EventTransportFactory {
    fun <T> getTransport(name: String, encoding: PayloadEncoding, transformer: (T) -> ByteArray): Transport<T>

    interface Transport<T> {
        /** Queues [event] for sending; [callback] learns whether it was queued. */
        fun schedule(event: QueuedEvent<T>, callback: ScheduleCallback)
    }
}
