// Stand-in for Firebase Sessions' SessionEvent (event type and the session data sent with it); plain stand-in.
package sessions

import org.json.JSONObject

data class SessionEvent(val eventType: String, val sessionData: Map<String, Any?>) {
    /** The event as the JSON the sessions backend takes. */
    fun toJson(): String = JSONObject().put("event_type", eventType).put("session_data", JSONObject(sessionData)).toString()
}
