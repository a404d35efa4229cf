package com.velterio.attendance.data.remote

/** Result of a guarded API call; never throws — network/HTTP failures become Error. */
sealed interface ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>
    /**
     * code holds the HTTP status for HTTP errors only; it stays null for network and other
     * failures.
     */
    data class Error(val message: String, val code: Int? = null) : ApiResult<Nothing>
}
