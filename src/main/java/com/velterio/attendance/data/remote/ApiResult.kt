package com.velterio.attendance.data.remote

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.HttpException

/** Result of a guarded API call; never throws — network/HTTP failures become Error. */
sealed interface ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>
    /**
     * code holds the HTTP status for HTTP errors only; it stays null for network and other
     * failures.
     */
    data class Error(val message: String, val code: Int? = null) : ApiResult<Nothing>
}

/** Run a suspending API call, mapping every failure class to ApiResult.Error with a clear message. */
suspend fun <T> apiCall(block: suspend () -> T): ApiResult<T> = try {
    ApiResult.Success(block())
} catch (e: HttpException) {
    // Prefers the server's detail text; falls back to the HTTP status message when the body is
    // missing, blank or has no usable detail.
    val detail = parseErrorDetail(e.response()?.errorBody()?.string()) ?: e.message()
    ApiResult.Error(detail, e.code())
} catch (e: UnknownHostException) {
    // UnknownHostException and SocketTimeoutException both extend IOException, so these catches
    // must stay above the IOException catch to keep their specific messages.
    ApiResult.Error("Can't reach the server — check your internet connection and try again.")
} catch (e: SocketTimeoutException) {
    ApiResult.Error("The server took too long to respond. Check your connection and try again.")
} catch (e: IOException) {
    ApiResult.Error("Network error — check your internet connection and try again.")
} catch (e: CancellationException) {
    // A cancelled caller stops here instead of handling a failure it never asked for.
    throw e
} catch (e: Exception) {
    ApiResult.Error(e.message ?: "Something went wrong. Please try again.")
}

/** Pull the `{"detail": "..."}` message out of an error body, if present. */
private fun parseErrorDetail(raw: String?): String? {
    if (raw.isNullOrBlank()) return null
    return try {
        // A non-object root or a non-primitive detail throws here, which yields null.
        Json.parseToJsonElement(raw).jsonObject["detail"]?.jsonPrimitive?.content
    } catch (_: Exception) {
        null
    }
}
