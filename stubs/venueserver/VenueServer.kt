// Stand-in for the venue's backend HTTP API (test double, not app code): a small working server on the JDK's HttpServer that answers every path the app's Ktor clients call.
package venueserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.time.Clock
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * The venue server, started on a free loopback port in this JVM:
 *
 *     val server = VenueServer.start()            // data: stubs/venueserver/venue-data.json
 *     server.useAsAppBaseUrl()                    // System property venue.api.baseUrl = server.baseUrl
 *     ...
 *     server.stop()
 *
 * Paths are served under [baseUrl] (`http://127.0.0.1:<port>/v1/`), the way the app's ApiClient
 * resolves relative paths against its base URL.
 */
class VenueServer private constructor(
    private val http: HttpServer,
    private val executor: ExecutorService,
    /** The server's records; lock it (`synchronized(state)`) to read them while requests run. */
    val state: VenueState,
) {
    val port: Int = http.address.port

    /** Base URL the app's ApiClient must use, with the trailing slash its resolveUrl expects. */
    val baseUrl: String = "http://127.0.0.1:$port/v1/"

    private var setProperty = false

    /** Points the app at this server: sets [BASE_URL_PROPERTY] (cleared again by [stop]). */
    fun useAsAppBaseUrl(): VenueServer {
        System.setProperty(BASE_URL_PROPERTY, baseUrl)
        setProperty = true
        return this
    }

    /** The transactions accepted so far by the batch upload, as the items the app sent. */
    fun acceptedTransactions(): List<JsonObject> = synchronized(state) { state.accepted.values.map { it.item } }

    /** How often the transaction with [idempotencyKey] was uploaded, accepted or not. */
    fun uploads(idempotencyKey: String): Int = synchronized(state) { state.uploads[idempotencyKey] ?: 0 }

    /** Takes the server down for maintenance (every request answered 503) or back into service. */
    fun inService(up: Boolean) {
        state.inService = up
    }

    fun stop() {
        http.stop(0)
        executor.shutdownNow()
        executor.awaitTermination(5, TimeUnit.SECONDS)
        if (setProperty && System.getProperty(BASE_URL_PROPERTY) == baseUrl) System.clearProperty(BASE_URL_PROPERTY)
    }

    companion object {
        /** The setting the app's configuration reads for its API base URL (see app.config.ApiEndpoint). */
        const val BASE_URL_PROPERTY = "venue.api.baseUrl"

        /** Optional path of the data file; otherwise stubs/venueserver/venue-data.json is looked up from the working directory upwards. */
        const val DATA_PROPERTY = "venueserver.data"

        /** Starts with the default data file (see [DATA_PROPERTY]). */
        fun start(): VenueServer = start(Files.readString(defaultDataFile()))

        /** Starts with the data in [dataJson] (the venue-data.json format) and [clock] as the time source. */
        fun start(dataJson: String, clock: Clock = Clock.systemUTC()): VenueServer {
            val state = VenueState.load(dataJson)
            val handlers = Handlers(state, Jwt(Bytes.random(32)), clock)
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            val executor = Executors.newFixedThreadPool(4) { runnable ->
                Thread(runnable, "venueserver").apply { isDaemon = true }
            }
            http.executor = executor
            http.createContext("/") { exchange -> serve(exchange, handlers) }
            http.start()
            return VenueServer(http, executor, state)
        }

        fun defaultDataFile(): Path {
            System.getProperty(DATA_PROPERTY)?.takeIf { it.isNotBlank() }?.let { return Paths.get(it) }
            var dir: File? = File(System.getProperty("user.dir")).absoluteFile
            while (dir != null) {
                val candidate = File(dir, "stubs/venueserver/venue-data.json")
                if (candidate.isFile) return candidate.toPath()
                dir = dir.parentFile
            }
            throw IllegalStateException("venue-data.json not found; set -D$DATA_PROPERTY=<path>")
        }

        private const val MAX_BODY = 1 shl 20

        private fun serve(exchange: HttpExchange, handlers: Handlers) {
            val reply = try {
                route(exchange, handlers)
            } catch (e: ApiError) {
                e.reply
            } catch (e: Exception) {
                Reply(500, obj("code" to "INTERNAL", "message" to (e.message ?: e::class.java.simpleName)))
            }
            try {
                val bytes = reply.body?.let { Json.encodeToString(kotlinx.serialization.json.JsonElement.serializer(), it) }
                    ?.toByteArray(Charsets.UTF_8)
                reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
                if (bytes == null) {
                    exchange.sendResponseHeaders(reply.status, -1)
                } else {
                    exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
                    exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
                    exchange.responseBody.use { it.write(bytes) }
                }
            } finally {
                exchange.close()
            }
        }

        private fun route(exchange: HttpExchange, handlers: Handlers): Reply {
            if (!handlers.state.inService) throw Errors.coded(503, "SERVICE_UNAVAILABLE", "The venue server is down for maintenance")
            val rawPath = exchange.requestURI.rawPath ?: "/"
            if (!rawPath.startsWith("/v1/")) throw Errors.coded(404, "NOT_FOUND", "No such path")
            val segments = rawPath.removePrefix("/v1/").split('/').filter { it.isNotEmpty() }
                .map { URLDecoder.decode(it, Charsets.UTF_8) }
            val query = (exchange.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate { pair ->
                val name = pair.substringBefore('=')
                URLDecoder.decode(name, Charsets.UTF_8) to URLDecoder.decode(pair.substringAfter('=', ""), Charsets.UTF_8)
            }
            val body = exchange.requestBody.use { input ->
                val bytes = input.readNBytes(MAX_BODY + 1)
                if (bytes.size > MAX_BODY) throw Errors.coded(413, "PAYLOAD_TOO_LARGE", "Request body too large")
                bytes
            }
            val call = Call(exchange.requestMethod.uppercase(), segments, query, exchange.requestHeaders, body)
            val s = segments
            return when {
                s == listOf("auth", "token") -> call.only("POST") { handlers.appToken(call) }
                s == listOf("auth", "login") -> call.only("POST") { handlers.login(call) }
                s == listOf("auth", "refresh") -> call.only("POST") { handlers.refresh(call) }
                s == listOf("auth", "me") -> call.only("GET") { handlers.me(call) }
                s.size == 4 && s[0] == "terminals" && s[2] == "attested-keys" && s[3] == "enroll" ->
                    call.only("POST") { handlers.enroll(call, s[1]) }
                s == listOf("attestation", "nonce") -> call.only("GET") { handlers.nonce(call) }
                s.size == 4 && s[0] == "events" && s[2] == "master-secret" && s[3] == "terminal" ->
                    call.only("POST") { handlers.masterSecret(call, s[1]) }
                s == listOf("terminals", "sessions", "current") -> call.only("GET") { handlers.session(call) }
                s.size == 5 && s[0] == "events" && s[2] == "instruments" && s[4] == "balance" ->
                    call.only("GET") { handlers.balance(call, s[1], s[3]) }
                s.size == 4 && s[0] == "events" && s[2] == "instruments" && s[3] == "atomic-assign" ->
                    call.only("POST") { handlers.atomicAssign(call, s[1]) }
                s == listOf("transactions", "sync") -> call.only("POST") { handlers.syncBatch(call) }
                else -> throw Errors.coded(404, "NOT_FOUND", "No such path")
            }
        }
    }
}

/** One request: method, path segments below /v1/, query parameters, headers and raw body. */
class Call(
    val method: String,
    val segments: List<String>,
    val query: Map<String, String>,
    private val headers: com.sun.net.httpserver.Headers,
    val body: ByteArray,
) {
    fun header(name: String): String? = headers.getFirst(name)

    fun bearer(): String? = header("Authorization")?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }
        ?.substring(7)?.trim()?.takeIf { it.isNotEmpty() }

    /** The body as a JSON object, or [onBad] when it is empty, not JSON or not an object. */
    fun json(onBad: () -> ApiError): JsonObject =
        runCatching { Json.parseToJsonElement(String(body, Charsets.UTF_8)) as? JsonObject }.getOrNull() ?: throw onBad()

    inline fun only(allowed: String, handle: () -> Reply): Reply =
        if (method == allowed) handle() else Reply(405, obj("code" to "METHOD_NOT_ALLOWED", "message" to "Use $allowed"), mapOf("Allow" to allowed))
}
