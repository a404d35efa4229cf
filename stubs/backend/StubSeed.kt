// Stand-in for the attendance backend, which can't be had here: the shape of seed.json, the data
// its in-memory state starts from. Dates are relative to the day the seed is loaded.
package stubs.backend

import com.velterio.attendance.data.remote.dto.AttendanceBreakEntry
import com.velterio.attendance.data.remote.dto.AttendanceLocationItem
import com.velterio.attendance.data.remote.dto.ScreenAccess
import com.velterio.attendance.data.remote.dto.TaskItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class StubSeed(
    @SerialName("shift_hours") val shiftHours: Double,
    @SerialName("granted_break_hours") val grantedBreakHours: Double,
    val offices: List<AttendanceLocationItem>,
    val users: List<SeedUser>,
    val tasks: List<SeedTask>,
    val days: List<SeedDay>,
    val activities: List<SeedActivity>,
)

/** A user account; [leadUserId] is the lead whose team the user is in, [office] the office's name. */
@Serializable
internal data class SeedUser(
    @SerialName("user_id") val userId: Long,
    val email: String,
    val password: String,
    @SerialName("full_name") val fullName: String,
    @SerialName("employee_code") val employeeCode: String? = null,
    @SerialName("client_id") val clientId: Long,
    @SerialName("role_name") val roleName: String,
    @SerialName("lead_user_id") val leadUserId: Long? = null,
    val office: String? = null,
    @SerialName("attendance_enabled") val attendanceEnabled: Boolean,
    @SerialName("geofencing_enabled") val geofencingEnabled: Boolean,
    @SerialName("screen_access") val screenAccess: Map<String, ScreenAccess> = emptyMap(),
)

/** A task with its one assignee, due [dueInDays] from today. */
@Serializable
internal data class SeedTask(
    @SerialName("assignee_user_id") val assigneeUserId: Long,
    @SerialName("due_in_days") val dueInDays: Long,
    val task: TaskItem,
)

/** A finished attendance day: [day] of the month [monthOffset] months from now. */
@Serializable
internal data class SeedDay(
    @SerialName("user_id") val userId: Long,
    @SerialName("month_offset") val monthOffset: Long,
    val day: Int,
    @SerialName("login_time") val loginTime: String,
    @SerialName("logout_time") val logoutTime: String,
    val breaks: List<AttendanceBreakEntry>,
)

/** A pending activity logged [dayOffset] days from today. */
@Serializable
internal data class SeedActivity(
    @SerialName("task_code") val taskCode: String,
    @SerialName("user_id") val userId: Long,
    @SerialName("work_mode") val workMode: String,
    @SerialName("day_offset") val dayOffset: Long,
    val count: Double,
)
