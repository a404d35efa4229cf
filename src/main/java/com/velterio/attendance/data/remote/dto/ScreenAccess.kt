/*
 * Holds a pair of read and write permission flags, which kotlinx.serialization maps to the JSON
 * keys can_read and can_write.
 */
package com.velterio.attendance.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ScreenAccess(
    @SerialName("can_read") val canRead: Boolean,
    @SerialName("can_write") val canWrite: Boolean,
)
