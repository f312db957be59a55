/*
 * Bundles several small callbacks in one class, selected by kind. get returns one configuration
 * value per kind, parse always yields the default settings, and select decides between a local and
 * a remote module check. The companion helpers turn a list of HTTP protocols into names without
 * HTTP/1.0 and into a length-prefixed byte array. They also build the default CachedSettings.
 */
package app.protocol

import android.content.Context
import buffers.DataBuffer
import com.google.android.gms.internal.measurement.B3_2
import com.google.android.gms.internal.measurement.D3_2
import com.google.android.gms.internal.measurement.S2_2
import com.google.android.gms.internal.measurement.T3_2
import com.google.android.gms.internal.measurement.U2_2
import com.google.android.gms.internal.measurement.V3_2
import com.google.android.gms.internal.measurement.Y2_2
import com.google.android.gms.internal.measurement.Z3_2
import com.google.android.gms.internal.measurement.a3_2
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.internal.measurement.j3_2
import com.google.android.gms.internal.measurement.l3_2
import com.google.android.gms.internal.measurement.q3_2
import com.google.android.gms.internal.measurement.s3_2
import http.HttpProtocol
import infra.TimeSource
import infra.ValueSource
import java.io.EOFException
import org.json.JSONObject
import probe.ProbeOutcome
import probe.ProbeResult
import probe.ProbeSource
import retry.RetryPolicySource
import settings.CachedSettings
import settings.FeatureFlags
import settings.SessionLimits
import settings.SettingsParser

/**
 * Shared implementation of several small interfaces; the value returned by [get] is chosen by [kind].
 */
class ProtocolSpecs(val kind: Int) : SettingsParser, RetryPolicySource, ProbeSource, ValueSource {
    /**
     * Each branch first calls get() on one object and discards its result, then returns a() of
     * another object cast to Boolean, Long, Int or String?. Every kind outside 10 to 28, including
     * negative ones, falls to the else branch. A value of another type makes the cast throw
     * ClassCastException.
     */
    override fun get(): Any? =
        when (kind) {
            10 -> {
                Z3_2.b.get()
                b4_2.h.a() as Boolean
            }

            11 -> {
                Z3_2.b.get()
                b4_2.i.a() as Boolean
            }

            12 -> {
                d3_2.b.get()
                f3_2.c.a() as Boolean
            }

            13 -> {
                j3_2.b.get()
                l3_2.a.a() as Boolean
            }

            // toInt keeps only the low 32 bits, so 4294967297 would become 1.
            14 -> {
                S2_2.b.get()
                (U2_2.V.a() as Long).toInt()
            }

            15 -> {
                B3_2.b.get()
                D3_2.a.a() as Boolean
            }

            16 -> {
                S2_2.b.get()
                (U2_2.T.a() as Long).toInt()
            }

            17 -> {
                S2_2.b.get()
                (U2_2.Y.a() as Long).toInt()
            }

            18 -> {
                S2_2.b.get()
                U2_2.b.a() as Long
            }

            19 -> {
                S2_2.b.get()
                U2_2.h.a() as Long
            }

            20 -> {
                Y2_2.b.get()
                a3_2.c.a() as Boolean
            }

            21 -> {
                S2_2.b.get()
                U2_2.X.a() as Long
            }

            22 -> {
                T3_2.b.get()
                V3_2.e.a() as Long
            }

            23 -> {
                T3_2.b.get()
                (V3_2.d.a() as Long).toInt()
            }

            24 -> {
                S2_2.b.get()
                U2_2.L.a() as Long
            }

            25 -> {
                S2_2.b.get()
                (U2_2.v.a() as Long).toInt()
            }

            26 -> {
                S2_2.b.get()
                U2_2.A.a() as String?
            }

            27 -> {
                Z3_2.b.get()
                b4_2.c.a() as Boolean
            }

            28 -> {
                S2_2.b.get()
                U2_2.z.a() as Boolean
            }

            else -> {
                q3_2.b.get()
                s3_2.a.a() as Boolean
            }
        }

    /**
     * The JSON content is not read; each call returns fresh defaults from defaultSettings.
     */
    override fun parse(timeSource: TimeSource, json: JSONObject): CachedSettings = defaultSettings(timeSource)

    override fun select(context: Context, moduleId: String, versions: ProbeResult): ProbeOutcome {
        // The local check runs first, and a nonzero localResult sets choice to -1 and returns
        // without the remote check. Otherwise the remote check runs with true, and a nonzero
        // remoteResult sets choice to 1. When both are 0, choice keeps whatever ProbeOutcome
        // starts with.
        val outcome = ProbeOutcome()
        outcome.localResult = versions.checkLocal(context, moduleId)
        if (outcome.localResult != 0) {
            outcome.choice = -1
            return outcome
        }
        outcome.remoteResult = versions.checkRemote(context, moduleId, true)
        if (outcome.remoteResult != 0) {
            outcome.choice = 1
        }
        return outcome
    }

    companion object {
        /** Names of the given protocols, leaving out HTTP/1.0. */
        @JvmStatic
        fun filterProtocolNames(protocols: List<HttpProtocol>): ArrayList<String> {
            // Input order and duplicates are kept, and an empty list gives an empty result.
            val filtered = protocols.filter { it != HttpProtocol.HTTP_1_0 }
            val names = ArrayList<String>(filtered.size)
            for (protocol in filtered) {
                names.add(protocol.protocolName)
            }
            return names
        }

        /** Encodes the protocol names, each prefixed by its length in one byte. */
        @JvmStatic
        @Throws(EOFException::class)
        fun encodeProtocols(protocols: List<HttpProtocol>): ByteArray {
            val buffer = DataBuffer()
            for (name in filterProtocolNames(protocols)) {
                // The prefix is the name's length in characters, written as one byte; a
                // two-character name yields the length 2 followed by the name's bytes.
                buffer.writeByte(name.length)
                buffer.writeUtf8(name)
            }
            // The whole buffer is read, so the array holds exactly the bytes written above.
            return buffer.readByteArray(buffer.size)
        }

        /** Settings used when nothing else is known; they expire after one hour. */
        @JvmStatic
        fun defaultSettings(timeSource: TimeSource): CachedSettings {
            val sessionLimits = SessionLimits(8, 0)
            val featureFlags = FeatureFlags(true, false, false)
            // Expiry is System.currentTimeMillis plus 3600000 ms; for example, at 1000000 it
            // becomes 4600000.
            val expiresAt = System.currentTimeMillis() + 3600000
            return CachedSettings(expiresAt, sessionLimits, featureFlags, 10.0, 1.2, 60)
        }
    }
}
