// Stand-in for the attendance backend, which can't be had here: an HTTP server on 127.0.0.1 that
// answers the attendance-mobile/ endpoints the app calls from in-memory state seeded from
// seed.json, plus POST stub/location-requests/{id}/decision, the manager's decision.
package stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

internal val json = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
}

internal inline fun <reified T> out(value: T): String = json.encodeToString(value)

/** A refusal, answered as `{"detail": ...}` with [status]. */
internal class StubFailure(val status: Int, val detail: String) : RuntimeException(detail)

internal fun fail(status: Int, detail: String): Nothing = throw StubFailure(status, detail)

/** One request: its method, decoded path segments, query parameters and body text. */
internal class Call(val method: String, val path: List<String>, val query: Map<String, String>, val body: String) {

    /** True for a route "METHOD a/b/c" whose segments match the path, a "*" segment matching any. */
    fun at(route: String): Boolean {
        val pattern = route.substringAfter(' ').split('/')
        return method == route.substringBefore(' ') && path.size == pattern.size &&
            pattern.indices.all { pattern[it] == "*" || pattern[it] == path[it] }
    }

    fun id(index: Int): Long = path[index].toLongOrNull() ?: fail(404, "No record with id '${path[index]}'.")

    fun intParam(name: String, default: Int): Int =
        query[name]?.let { it.toIntOrNull() ?: fail(400, "$name must be a whole number.") } ?: default

    inline fun <reified T> decode(): T =
        try {
            json.decodeFromString<T>(body)
        } catch (e: IllegalArgumentException) {
            fail(400, "Invalid request body: ${e.message?.lineSequence()?.first()}")
        }
}

@Serializable
private data class DecisionRequest(val approved: Boolean, val note: String = "")

/**
 * The attendance backend stand-in: a JDK HttpServer bound to 127.0.0.1 over [StubState]. Every
 * answer is JSON; refusals are `{"detail": "..."}` with their HTTP status.
 */
class StubBackend private constructor(private val server: HttpServer, private val state: StubState) {

    /** Root URL of the server, ending with '/', e.g. "http://127.0.0.1:8080/". */
    val baseUrl: String = "http://127.0.0.1:${server.address.port}/"

    /** The manager's decision on location request [requestId]; refuses unknown or decided requests. */
    fun decideLocationRequest(requestId: Long, approved: Boolean, note: String) {
        synchronized(state) { state.decide(requestId, approved, note) }
    }

    /** How many location pings the user with [email] has sent. */
    fun pingCount(email: String): Int = synchronized(state) { state.pingCount(email) }

    /** Stops the server at once. */
    fun stop() {
        server.stop(0)
    }

    private fun handle(exchange: HttpExchange) {
        val (status, body) = try {
            200 to synchronized(state) { dispatch(exchange) }
        } catch (e: StubFailure) {
            e.status to buildJsonObject { put("detail", JsonPrimitive(e.detail)) }.toString()
        } catch (e: Exception) {
            500 to buildJsonObject { put("detail", JsonPrimitive("Stub backend error: $e")) }.toString()
        }
        val bytes = body.toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun dispatch(exchange: HttpExchange): String {
        val uri = exchange.requestURI
        val path = uri.rawPath.trim('/').split('/').map { URLDecoder.decode(it.replace("+", "%2B"), Charsets.UTF_8) }
        val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (name, value) = (it.split('=', limit = 2) + "").map { part -> URLDecoder.decode(part, Charsets.UTF_8) }
            name to value
        }
        val call = Call(exchange.requestMethod, path, query, exchange.requestBody.readBytes().decodeToString())
        if (call.at("POST stub/location-requests/*/decision")) {
            val decision = call.decode<DecisionRequest>()
            return out(state.decide(call.id(2), decision.approved, decision.note))
        }
        if (path.first() != "attendance-mobile") fail(404, "No such endpoint: ${call.method} ${uri.rawPath}")
        val api = Call(call.method, path.drop(1), query, call.body)
        return state.answer(api, exchange.requestHeaders.getFirst("Authorization"))
    }

    companion object {
        /** Starts on 127.0.0.1:[port] (0 = any free port), state seeded from the [seed] file. */
        fun start(port: Int = 0, seed: File = File("stubs/backend/seed.json")): StubBackend {
            val state = StubState(json.decodeFromString<StubSeed>(seed.readText()))
            val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
            val backend = StubBackend(server, state)
            server.createContext("/") { backend.handle(it) }
            server.start()
            return backend
        }
    }
}

/** Runs the stub on its own: port from args[0] or 8080; prints the base URL and blocks. */
fun main(args: Array<String>) {
    val backend = StubBackend.start(args.firstOrNull()?.toInt() ?: 8080)
    println("Attendance stub backend at ${backend.baseUrl}")
    println("Decide a location request (manager's act):")
    println(
        "curl -X POST ${backend.baseUrl}stub/location-requests/<id>/decision " +
            "-H 'Content-Type: application/json' -d '{\"approved\": true, \"note\": \"Approved\"}'",
    )
    Thread.currentThread().join()
}
