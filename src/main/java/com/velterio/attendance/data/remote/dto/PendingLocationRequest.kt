package com.velterio.attendance.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A "work from outside" request still waiting for the manager; only request_id is required.
 */
@Serializable
data class PendingLocationRequest(
    @SerialName("request_id") val requestId: Long,
    val status: String = "pending",
    val note: String = "",
    @SerialName("requested_at") val requestedAt: String? = null,
)
