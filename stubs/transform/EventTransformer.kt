// Stand-in for Firebase datatransport's Transformer as Firebase Sessions uses it (kind 10: a SessionEvent to its JSON bytes); plain stand-in.
package transform

import sessions.SessionEvent

class EventTransformer(private val kind: Int, private val owner: Any?) : (SessionEvent) -> ByteArray {
    override fun invoke(event: SessionEvent): ByteArray = event.toJson().toByteArray(Charsets.UTF_8)
}
