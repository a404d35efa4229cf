package com.velterio.attendance.ui.attendance

import com.velterio.attendance.data.remote.dto.AttendanceStatusResponse
import java.time.Duration
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

private const val EARTH_RADIUS_METERS = 6_371_000.0

private val amPmFormatter = DateTimeFormatter.ofPattern("hh:mm:ss a")
private val amPmShortFormatter = DateTimeFormatter.ofPattern("hh:mm a")

/** Formats a backend time string ("HH:mm:ss" or "HH:mm") as 12-hour, e.g. "09:21:30 AM". */
fun formatTimeAmPm(raw: String?, omitSeconds: Boolean = false): String {
    if (raw.isNullOrBlank()) return "—"
    return try {
        val time = LocalTime.parse(raw)
        time.format(if (omitSeconds) amPmShortFormatter else amPmFormatter)
    } catch (_: Exception) {
        // Unparseable input is shown as given rather than failing.
        raw
    }
}

/** Haversine distance between two coordinates, in meters. */
fun haversineMeters(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val phi1 = Math.toRadians(lat1)
    val phi2 = Math.toRadians(lat2)
    val dPhi = Math.toRadians(lat2 - lat1)
    val dLam = Math.toRadians(lon2 - lon1)
    val a = sin(dPhi / 2).let { it * it } +
        cos(phi1) * cos(phi2) * sin(dLam / 2).let { it * it }
    return 2 * EARTH_RADIUS_METERS * atan2(sqrt(a), sqrt(1 - a))
}

/**
 * Computes net elapsed (work) seconds from a status snapshot.
 * - not_started / missing -> 0
 * - on_break -> time up to the start of the currently open break
 * - completed -> time up to logout
 * - active -> time up to now
 * Completed break seconds are subtracted in all cases.
 */
fun computeElapsedSeconds(status: AttendanceStatusResponse?, nowTime: LocalTime): Long {
    if (status == null || status.status == "not_started") return 0L

    val loginTime = parseTimeOrNull(status.loginTime) ?: return 0L

    val breakSeconds = status.breaks.sumOf { b ->
        val start = parseTimeOrNull(b.breakStart)
        val end = parseTimeOrNull(b.breakEnd)
        // Breaks missing either end add nothing here; the open break is handled through endTime
        // instead.
        if (start != null && end != null) Duration.between(start, end).seconds else 0L
    }

    val endTime = when (status.status) {
        "on_break" -> {
            val open = status.breaks.lastOrNull { it.breakEnd == null }
            val openStart = open?.let { parseTimeOrNull(it.breakStart) }
            // Work stops at the open break's start. For example, login at 09:00, a break from
            // 10:00 to 10:15, and an open break at 12:00 give 10800 − 900 = 9900 s.
            openStart ?: nowTime
        }
        "completed" -> parseTimeOrNull(status.logoutTime) ?: nowTime
        else -> nowTime // "active"
    }

    val span = Duration.between(loginTime, endTime).seconds
    // LocalTime carries no date, so an end before login (a shift past midnight) gives a negative
    // span; it is clamped to 0.
    return (span - breakSeconds).coerceAtLeast(0L)
}

private fun parseTimeOrNull(raw: String?): LocalTime? =
    raw?.let {
        try {
            LocalTime.parse(it)
        } catch (_: Exception) {
            null
        }
    }

fun formatElapsed(totalSeconds: Long): String {
    // Hours are not wrapped at 24, e.g. 3725 gives "01:02:05".
    val h = totalSeconds / 3600
    val m = (totalSeconds % 3600) / 60
    val s = totalSeconds % 60
    return "%02d:%02d:%02d".format(h, m, s)
}

/** Hours as shown in the history grid, e.g. 7.5 -> "7.50h"; null -> "—". */
fun formatHours(hours: Double?): String = hours?.let { "%.2fh".format(it) } ?: "—"
