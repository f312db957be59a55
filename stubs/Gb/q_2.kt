// Stand-in for okhttp3.internal.http2.Http2Connection (short name Gb.q_2): wraps the real connection; z = its frame writer (q = ping), d(...) = close(connectionCode, streamCode, cause).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package Gb

import java.io.IOException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection

class q_2(@JvmField val real: Http2Connection) {

    /** writer. */
    val z: Writer get() = Writer(real)

    /** close(connectionCode, streamCode, cause): fails every stream and shuts the connection down. */
    fun d(connectionCode: ErrorCode, streamCode: ErrorCode, cause: IOException?) {
        real.close(connectionCode, streamCode, cause)
    }

    class Writer(private val connection: Http2Connection) {
        /** ping(ack, payload1, payload2): writes a PING frame. */
        fun q(payload1: Int, payload2: Int, ack: Boolean) = connection.writer.ping(ack, payload1, payload2)
    }
}
