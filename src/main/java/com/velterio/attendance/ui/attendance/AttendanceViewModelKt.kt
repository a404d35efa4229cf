package com.velterio.attendance.ui.attendance

import com.velterio.attendance.data.remote.dto.AttendanceLocationItem
import com.velterio.attendance.data.repository.GeoPoint

/**
 * Picks the closest location whose configured radius contains the given point.
 * Falls back to the closest location overall when none match, and returns null
 * when there are no locations.
 */
internal fun matchOrClosestLocation(
    point: GeoPoint,
    locations: List<AttendanceLocationItem>,
): Pair<AttendanceLocationItem, Double>? {
    val scored = locations.map { loc ->
        loc to haversineMeters(point.latitude, point.longitude, loc.latitude, loc.longitude)
    }
    // The bound is inclusive, so with radius 100, a distance of exactly 100.0 counts as a match.
    val plausible = scored.filter { (loc, dist) -> dist <= loc.radiusMeters }
    // On equal distances, minByOrNull keeps the earlier entry in list order.
    return plausible.minByOrNull { it.second } ?: scored.minByOrNull { it.second }
}
