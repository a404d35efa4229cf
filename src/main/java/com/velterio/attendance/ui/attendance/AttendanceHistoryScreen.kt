/*
 * Shows one month of attendance records as a table that scrolls sideways, with a two-segment
 * toggle between the current and the previous month. The screen keeps the chosen filter in local
 * state and derives a YearMonth from it. Each time the filter changes, it asks the view model to
 * load history from that month's first day to its last. The rows drawn come from the view model's
 * history flow, not from the load call. AttendanceGrid draws a header and then one
 * AttendanceGridRow per item. Both use the same fixed column widths, so the header and data
 * columns line up.
 */
package com.velterio.attendance.ui.attendance

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.velterio.attendance.data.remote.dto.AttendanceHistoryItem
import com.velterio.attendance.ui.theme.SetonexBlueBackground
import com.velterio.attendance.ui.theme.SetonexBorder
import com.velterio.attendance.ui.theme.SetonexError
import com.velterio.attendance.ui.theme.SetonexErrorBackground
import com.velterio.attendance.ui.theme.SetonexNavy
import com.velterio.attendance.ui.theme.SetonexPrimary
import com.velterio.attendance.ui.theme.SetonexSuccess
import com.velterio.attendance.ui.theme.SetonexSuccessBackground
import com.velterio.attendance.ui.theme.SetonexSurfaceVariant
import com.velterio.attendance.ui.theme.SetonexTextSecondary

import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/** Spreadsheet-style attendance history: a row per day, columns Date/In/Out/Break/Hours/Status. */
@Composable
fun AttendanceHistoryScreen(
    modifier: Modifier = Modifier,
    viewModel: AttendanceViewModel = hiltViewModel(),
) {
    // Recomposes on each new list the view model emits; only list emptiness decides between the
    // placeholder and the grid.
    val history by viewModel.history.collectAsState()

    // Held with remember rather than rememberSaveable, so a configuration change resets the toggle
    // to the current month.
    var filter by remember { mutableStateOf(MonthFilter.CURRENT) }
    // Recomputed only when filter changes; LAST subtracts one month through YearMonth, so in
    // January it yields December of the previous year.
    val yearMonth = remember(filter) {
        val now = YearMonth.now()
        if (filter == MonthFilter.CURRENT) now else now.minusMonths(1)
    }

    // Keyed on filter, so switching segments cancels a load still running for the old key and
    // starts a new one. Dates go out as ISO yyyy-MM-dd strings, and atEndOfMonth handles length,
    // giving day 29 for February in a leap year.
    LaunchedEffect(filter) {
        viewModel.loadHistory(yearMonth.atDay(1).toString(), yearMonth.atEndOfMonth().toString())
    }

    Column(modifier = modifier.fillMaxSize().padding(16.dp)) {
        MonthToggle(filter = filter, onFilterChange = { filter = it })
        Spacer(Modifier.height(6.dp))
        // The month name follows the device default locale; the year is appended as a plain
        // number.
        Text(
            text = yearMonth.month.getDisplayName(TextStyle.FULL, Locale.getDefault()) +
                " " + yearMonth.year,
            color = SetonexTextSecondary,
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(Modifier.height(14.dp))

        // This screen has no separate loading or error state; any empty list shows the same
        // message.
        if (history.isEmpty()) {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                Text(
                    text = "No attendance records for this month.",
                    color = SetonexTextSecondary,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        } else {
            // The grid scrolls horizontally as a whole when the columns don't fit.
            AttendanceGrid(history = history)
        }
    }
}

@Composable
private fun MonthToggle(
    filter: MonthFilter,
    onFilterChange: (MonthFilter) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both segments get weight 1f, so they split the track width equally whatever their label
    // lengths.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(SetonexSurfaceVariant, RoundedCornerShape(10.dp))
            .padding(4.dp),
    ) {
        ToggleSegment(
            label = "Current Month",
            selected = filter == MonthFilter.CURRENT,
            onClick = { onFilterChange(MonthFilter.CURRENT) },
            modifier = Modifier.weight(1f),
        )
        ToggleSegment(
            label = "Last Month",
            selected = filter == MonthFilter.LAST,
            onClick = { onFilterChange(MonthFilter.LAST) },
            modifier = Modifier.weight(1f),
        )
    }
}

@Composable
private fun ToggleSegment(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clip precedes background and clickable so the fill and ripple follow the rounded corners;
    // padding comes after clickable so the vertical padding is part of the touch target.
    Text(
        text = label,
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(if (selected) Color.White else Color.Transparent)
            .clickable(onClick = onClick)
            .padding(vertical = 10.dp),
        color = if (selected) SetonexPrimary else SetonexTextSecondary,
        fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
        style = MaterialTheme.typography.labelMedium,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun AttendanceGrid(
    history: List<AttendanceHistoryItem>,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .horizontalScroll(rememberScrollState())
            // Bounds the width to the widest row, so each row's fillMaxWidth divider spans it.
            .width(IntrinsicSize.Max),
    ) {
        // These widths must match the ones AttendanceGridRow passes to its cells, or columns
        // misalign; together they come to 466 dp.
        Row(modifier = Modifier.background(SetonexBorder.copy(alpha = 0.3f))) {
            GridHeaderCell("Date", 90.dp)
            GridHeaderCell("In", 78.dp)
            GridHeaderCell("Out", 78.dp)
            GridHeaderCell("Break", 60.dp)
            GridHeaderCell("Hours", 70.dp)
            GridHeaderCell("Status", 90.dp)
        }
        // Every item is composed at once in a plain Column, with no lazy list or keys, so the
        // whole month is laid out up front.
        history.forEach { day -> AttendanceGridRow(day = day) }
    }
}

@Composable
private fun GridHeaderCell(text: String, width: Dp) {
    Text(
        text = text,
        modifier = Modifier
            .width(width)
            .padding(horizontal = 8.dp, vertical = 10.dp),
        color = SetonexTextSecondary,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.labelSmall,
    )
}

@Composable
private fun AttendanceGridRow(day: AttendanceHistoryItem, modifier: Modifier = Modifier) {
    // Any varianceStatus other than the three listed strings falls back to the green On target
    // pill, which uses the same colours as Extra.
    val (statusBg, statusColor, statusText) = when (day.varianceStatus) {
        "in_progress" -> Triple(SetonexBlueBackground, SetonexPrimary, "In progress")
        "extra" -> Triple(SetonexSuccessBackground, SetonexSuccess, "Extra")
        "short" -> Triple(SetonexErrorBackground, SetonexError, "Short")
        else -> Triple(SetonexSuccessBackground, SetonexSuccess, "On target")
    }
    // Parsed once per date string; a yyyy-MM-dd value for the fifth of March becomes "05 Mar", and
    // any string LocalDate.parse rejects is shown as it came.
    val dateLabel = remember(day.attendanceDate) {
        try {
            LocalDate.parse(day.attendanceDate).format(gridDateFormatter)
        } catch (e: Exception) {
            day.attendanceDate
        }
    }
    // The six fixed-width cells already take 466 dp, more than the 450 dp minimum, so the cells
    // set this row's width.
    Row(
        modifier = modifier
            .background(Color.White)
            // Minimum row width.
            .widthIn(min = 450.dp),
    ) {
        GridCell(dateLabel, 90.dp, fontWeight = FontWeight.SemiBold)
        GridCell(formatTimeAmPm(day.loginTime, true), 78.dp)
        // A null logoutTime renders as an em dash instead of going through formatTimeAmPm.
        GridCell(day.logoutTime?.let { formatTimeAmPm(it, true) } ?: "—", 78.dp)
        GridCell(formatHours(day.breakHours), 60.dp)
        GridCell(formatHours(day.netWorkedHours), 70.dp)
        // Colored status pill.
        Row(modifier = Modifier.width(90.dp).padding(horizontal = 8.dp, vertical = 8.dp)) {
            Text(
                text = statusText,
                modifier = Modifier
                    .background(statusBg, RoundedCornerShape(6.dp))
                    .padding(horizontal = 8.dp, vertical = 3.dp),
                color = statusColor,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
    // Emitted after the Row, so it is a child of AttendanceGrid's Column, and its fillMaxWidth
    // resolves against that Column's intrinsic-max width.
    Row(modifier = Modifier.fillMaxWidth().height(1.dp).background(SetonexBorder)) {}
}

@Composable
private fun GridCell(text: String, width: Dp, fontWeight: FontWeight = FontWeight.Normal) {
    Text(
        text = text,
        modifier = Modifier
            .width(width)
            .padding(horizontal = 8.dp, vertical = 10.dp),
        color = SetonexNavy,
        fontWeight = fontWeight,
        style = MaterialTheme.typography.bodySmall,
    )
}

/**
 * ofPattern without a locale takes the default formatting locale when it is created; because this
 * is initialised once, a later locale change does not alter the month abbreviation. The formatter
 * is immutable, so every row can share it.
 */
private val gridDateFormatter = DateTimeFormatter.ofPattern("dd MMM")
