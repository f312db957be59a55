// Stand-in for Firebase datatransport's TransportRuntime factory; plain stand-in: there is no transport backend here, so each event is encoded and then reported as not sent.
package delivery

import schedule.ScheduleCallback
import transport.EventTransportFactory
import transport.PayloadEncoding
import transport.QueuedEvent

class DefaultTransportFactory : EventTransportFactory {
    override fun <T> getTransport(
        name: String,
        encoding: PayloadEncoding,
        transformer: (T) -> ByteArray,
    ): EventTransportFactory.Transport<T> = object : EventTransportFactory.Transport<T> {
        override fun schedule(event: QueuedEvent<T>, callback: ScheduleCallback) {
            val failure = try {
                transformer(event.payload)
                UnsupportedOperationException("No Firebase transport backend for $name (${encoding.name})")
            } catch (e: Exception) {
                e
            }
            callback.onSchedule(failure)
        }
    }
}
