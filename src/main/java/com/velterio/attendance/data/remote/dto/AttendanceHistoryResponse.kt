/*
 * Decodes one page of attendance history; any field absent from the JSON takes its default value.
 */
package com.velterio.attendance.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys total_count and page_size map to the camelCase properties.
 */
@Serializable
data class AttendanceHistoryResponse(
    val items: List<AttendanceHistoryItem> = emptyList(),
    @SerialName("total_count") val totalCount: Long = 0,
    val page: Int = 1,
    @SerialName("page_size") val pageSize: Int = 20,
)
