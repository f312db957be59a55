// Stand-in for Firebase datatransport's Event (a payload and its priority); plain stand-in.
package transport

data class QueuedEvent<T>(val payload: T, val priority: EventPriority)
