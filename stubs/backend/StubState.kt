// Stand-in for the attendance backend, which can't be had here: the in-memory state, the routes of
// the attendance-mobile/ endpoints the app calls, and their rules. StubBackend holds this object's
// lock around every call.
package stubs.backend

import com.velterio.attendance.data.remote.dto.*
import com.velterio.attendance.data.repository.GeoPoint
import com.velterio.attendance.ui.attendance.matchOrClosestLocation
import com.velterio.attendance.ui.tasks.STATUS_OPTIONS
import com.velterio.attendance.ui.tasks.WORK_MODES
import java.time.*
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlin.math.*

/** How far net hours may stray from the target and still count as on target. */
private const val TARGET_TOLERANCE_HOURS = 0.25
private const val COMPLETED = "Attendance for today is already completed."
private val timeFormat = DateTimeFormatter.ofPattern("HH:mm:ss")
private val stampFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

/** The backend's data and rules; "today" and "now" are the machine's local date and time. */
internal class StubState(seed: StubSeed) {

    private class BreakSpan(val start: LocalTime, var end: LocalTime? = null)

    private class Day(val userId: Long, val date: LocalDate, val login: LocalTime) {
        var logout: LocalTime? = null
        val breaks = mutableListOf<BreakSpan>()
        val openBreak get() = breaks.firstOrNull { it.end == null }
        val status get() = if (logout != null) "completed" else if (openBreak != null) "on_break" else "active"
        val code get() = "ATT-$date-$userId"
    }

    private class LocationRequest(val id: Long, val userId: Long, val note: String, val requestedAt: String) {
        val date: LocalDate = LocalDate.now()
        var decision: LocationDecision? = null
        var acknowledged = false
        val status get() = decision?.status ?: "pending"
    }

    private class Task(var item: TaskItem, val assignee: SeedUser)

    private val shiftHours = seed.shiftHours
    private val grantedBreakHours = seed.grantedBreakHours
    private val targetHours = shiftHours - grantedBreakHours
    private val offices = seed.offices.associateBy { it.locationName }
    private val users = seed.users.associateBy { it.userId }
    private val tokens = mutableMapOf<String, SeedUser>()
    private val pings = mutableMapOf<Long, Int>()
    private val days = mutableMapOf<Pair<Long, LocalDate>, Day>()
    private val requests = mutableListOf<LocationRequest>()
    private val tasks = seed.tasks.associate {
        val due = LocalDate.now().plusDays(it.dueInDays).toString()
        it.task.taskCode to Task(it.task.copy(dueDate = due), users.getValue(it.assigneeUserId))
    }
    private val comments = mutableMapOf<String, MutableList<TaskCommentItem>>()
    /** Activities by id, kept in the shape the activity lists answer. */
    private val activities = linkedMapOf<Long, ClientTaskActivityItem>()
    private var nextRequestId = 1L
    private var nextCommentId = 1L

    init {
        seed.days.forEach { d ->
            val month = YearMonth.now().plusMonths(d.monthOffset)
            val date = month.atDay(d.day.coerceAtMost(month.lengthOfMonth()))
            val day = Day(d.userId, date, LocalTime.parse(d.loginTime))
            day.logout = LocalTime.parse(d.logoutTime)
            d.breaks.forEach {
                day.breaks += BreakSpan(LocalTime.parse(it.breakStart), it.breakEnd?.let(LocalTime::parse))
            }
            days[d.userId to day.date] = day
        }
        seed.activities.forEach {
            val date = LocalDate.now().plusDays(it.dayOffset).toString()
            logActivity(tasks.getValue(it.taskCode), users.getValue(it.userId), it.workMode, date, it.count)
        }
    }

    /** Answers one call whose path starts after attendance-mobile/, as JSON text. */
    fun answer(call: Call, authorization: String?): String {
        if (call.at("POST auth/login")) return out(login(call.decode()))
        val token = authorization?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()
            ?: fail(401, "Not authenticated. Please sign in.")
        val user = tokens[token] ?: fail(401, "Your session has expired. Please sign in again.")
        // Attendance routes refuse users without attendance access; task routes and my-access don't.
        fun attendee() = user.takeIf { it.attendanceEnabled }
            ?: fail(403, "Attendance is not enabled for your account.")
        val code = call.path.getOrElse(1) { "" }
        return when {
            call.at("GET status") -> out(status(attendee()))
            call.at("POST start") -> out(start(attendee(), call.decode()))
            call.at("POST end") -> out(end(attendee(), call.decode()))
            call.at("POST break/start") -> out(startBreak(attendee()))
            call.at("POST break/end") -> out(endBreak(attendee()))
            call.at("POST location-ping") -> out(ping(attendee(), call.decode()))
            call.at("GET locations") -> out(attendee().let { offices.values.toList() })
            call.at("GET history") -> out(history(attendee(), call))
            call.at("POST location-requests") -> out(createRequest(attendee(), call.decode()))
            call.at("POST location-requests/*/acknowledge") -> out(acknowledge(attendee(), call.id(1)))
            call.at("GET my-access") -> out(user.screenAccess)
            call.at("GET tasks") -> out(tasks.values.filter { it.assignee == user }.map(::taskItem))
            call.at("GET tasks/team") -> {
                val team = team(user)
                out(tasks.values.filter { it.assignee in team }.map(::taskItem))
            }
            call.at("GET tasks/team-members") ->
                out(team(user).map { TeamMemberItem(it.userId, it.fullName, it.roleName) })
            call.at("GET tasks/activities/mine") -> out(activities.values.filter { it.assigneeUserId == user.userId })
            call.at("GET tasks/activities/team") -> {
                val filter = call.query["approval_status"]?.takeIf { it.isNotEmpty() }
                out(teamActivities(user).filter { filter == null || it.approvalStatus == filter })
            }
            call.at("POST tasks/activities/*/approve") -> out(review(user, call.id(2), approve = true))
            call.at("POST tasks/activities/*/reject") -> out(review(user, call.id(2), approve = false))
            call.at("GET tasks/*") -> out(taskItem(visibleTask(user, code)))
            call.at("PATCH tasks/*/status") -> out(setTaskStatus(visibleTask(user, code), call.decode()))
            call.at("GET tasks/*/comments") -> out(comments[visibleTask(user, code).item.taskCode].orEmpty())
            call.at("POST tasks/*/comments") -> out(addComment(user, visibleTask(user, code), call.decode()))
            call.at("POST tasks/*/activities") -> {
                val request = call.decode<TaskActivityCreateRequest>()
                out(logActivity(visibleTask(user, code), user, request.workMode, request.date, request.count))
            }
            call.at("POST tasks/*/activities/team") -> {
                val request = call.decode<TeamActivityCreateRequest>()
                val members = team(user)
                val task = tasks[code]?.takeIf { it.assignee in members }
                    ?: fail(404, "Task $code is not one of your team's tasks.")
                val member = members.firstOrNull { it.userId == request.assigneeUserId }
                    ?: fail(400, "User ${request.assigneeUserId} is not in your team.")
                out(logActivity(task, member, request.workMode, request.date, request.count))
            }
            else -> fail(404, "No such endpoint: ${call.method} /attendance-mobile/${call.path.joinToString("/")}")
        }
    }

    /** The manager's decision on a pending location request. */
    fun decide(requestId: Long, approved: Boolean, note: String): LocationDecision {
        val request = requests.firstOrNull { it.id == requestId } ?: fail(404, "Location request $requestId not found.")
        if (request.status != "pending") fail(409, "Location request $requestId is already ${request.status}.")
        return LocationDecision(request.id, if (approved) "approved" else "rejected", note, reviewedAt = stamp())
            .also { request.decision = it }
    }

    fun pingCount(email: String): Int =
        users.values.firstOrNull { it.email.equals(email, true) }?.let { pings[it.userId] } ?: 0

    private fun login(request: LoginRequest): LoginResponse {
        val user = users.values
            .firstOrNull { it.email.equals(request.email.trim(), true) && it.password == request.password }
            ?: fail(401, "Invalid email or password")
        val token = UUID.randomUUID().toString()
        tokens[token] = user
        return LoginResponse(token, user.userId, user.clientId, user.fullName, user.email, user.employeeCode)
    }

    // ---- Attendance --------------------------------------------------------

    private fun start(user: SeedUser, fix: AttendanceGeoRequest): AttendanceStatusResponse {
        today(user)?.let { fail(409, if (it.logout != null) COMPLETED else "Attendance has already started today.") }
        fenceMiss(user, fix)?.let { fail(403, it) }
        days[user.userId to LocalDate.now()] = Day(user.userId, LocalDate.now(), nowTime())
        return status(user)
    }

    private fun end(user: SeedUser, fix: AttendanceGeoRequest): AttendanceStatusResponse {
        val day = runningDay(user)
        if (day.openBreak != null) fail(409, "End your break before ending attendance.")
        fenceMiss(user, fix)?.let { fail(403, it) }
        day.logout = nowTime()
        return status(user)
    }

    private fun startBreak(user: SeedUser): AttendanceStatusResponse {
        val day = runningDay(user)
        if (day.openBreak != null) fail(409, "A break is already running.")
        day.breaks += BreakSpan(nowTime())
        return status(user)
    }

    private fun endBreak(user: SeedUser): AttendanceStatusResponse {
        val open = runningDay(user).openBreak ?: fail(409, "No break is running.")
        open.end = nowTime()
        return status(user)
    }

    /** Records a position; outside the geofence during an active shift it starts a break. */
    private fun ping(user: SeedUser, fix: AttendanceGeoRequest): LocationPingResponse {
        pings.merge(user.userId, 1, Int::plus)
        val inside = fenceMiss(user, fix) == null
        val day = today(user)
        val autoBreak = !inside && day?.status == "active"
        if (autoBreak) day!!.breaks += BreakSpan(nowTime())
        return LocationPingResponse(true, if (inside) "inside" else "outside", autoBreak)
    }

    /** The user's days within the optional inclusive date_from/date_to, newest first, one page. */
    private fun history(user: SeedUser, call: Call): AttendanceHistoryResponse {
        val from = call.query["date_from"]?.let { parseDate(it, "date_from") } ?: LocalDate.MIN
        val to = call.query["date_to"]?.let { parseDate(it, "date_to") } ?: LocalDate.MAX
        val page = call.intParam("page", 1).coerceAtLeast(1)
        val size = call.intParam("page_size", 20).coerceAtLeast(1)
        val matching = days.values
            .filter { it.userId == user.userId && it.date in from..to }
            .sortedByDescending { it.date }
        val items = matching.drop((page - 1) * size).take(size).map { day ->
            val (breakHours, net) = hours(day)
            AttendanceHistoryItem(
                day.code, "${day.date}", fmt(day.login), day.logout?.let(::fmt), breakHours, net, targetHours,
                varianceStatus(day, net),
            )
        }
        return AttendanceHistoryResponse(items, matching.size.toLong(), page, size)
    }

    private fun createRequest(user: SeedUser, request: LocationRequestCreate): PendingLocationRequest {
        if (requests.any { it.userId == user.userId && it.status == "pending" }) {
            fail(409, "You already have a location request waiting for approval.")
        }
        val created = LocationRequest(nextRequestId++, user.userId, request.note.trim(), stamp())
        requests += created
        return PendingLocationRequest(created.id, created.status, created.note, created.requestedAt)
    }

    private fun acknowledge(user: SeedUser, requestId: Long): AttendanceStatusResponse {
        val request = requests.firstOrNull { it.id == requestId && it.userId == user.userId }
            ?: fail(404, "Location request $requestId not found.")
        if (request.status == "pending") fail(409, "Location request $requestId has not been decided yet.")
        request.acknowledged = true
        return status(user)
    }

    /** Today's attendance of [user], with the office, the pending request and an unseen decision. */
    private fun status(user: SeedUser): AttendanceStatusResponse {
        val day = today(user)
        val (breakHours, net) = day?.let(::hours) ?: (0.0 to 0.0)
        val office = user.office?.let(offices::get)
        val own = requests.filter { it.userId == user.userId }
        val pending = own.lastOrNull { it.status == "pending" }
        return AttendanceStatusResponse(
            status = day?.status ?: "not_started", attendanceCode = day?.code, attendanceDate = "${LocalDate.now()}",
            loginTime = day?.login?.let(::fmt), logoutTime = day?.logout?.let(::fmt),
            breakHours = breakHours, breakStart = day?.openBreak?.start?.let(::fmt),
            shiftHours = shiftHours, grantedBreakHours = grantedBreakHours,
            locationName = office?.locationName, locationLatitude = office?.latitude,
            locationLongitude = office?.longitude, locationRadiusMeters = office?.radiusMeters,
            netWorkedHours = net, targetHours = targetHours,
            varianceHours = day?.let { round2(net - targetHours) },
            varianceStatus = day?.let { varianceStatus(it, net) },
            breaks = day?.breaks?.map { AttendanceBreakEntry(fmt(it.start), it.end?.let(::fmt)) }.orEmpty(),
            geofencingEnabled = user.geofencingEnabled,
            pendingLocationRequest = pending?.let { PendingLocationRequest(it.id, it.status, it.note, it.requestedAt) },
            locationDecision = own.lastOrNull { !it.acknowledged && it.decision != null }?.decision,
        )
    }

    private fun today(user: SeedUser) = days[user.userId to LocalDate.now()]

    /** Today's day of [user] while the shift runs (active or on break). */
    private fun runningDay(user: SeedUser): Day {
        val day = today(user) ?: fail(409, "Attendance has not started today.")
        if (day.logout != null) fail(409, COMPLETED)
        return day
    }

    /**
     * Why [fix] is outside the user's geofence, or null when inside or no fence applies. By the app's
     * own rule, a user with no assigned office may be inside any listed office; a miss names the closest.
     */
    private fun fenceMiss(user: SeedUser, fix: AttendanceGeoRequest): String? {
        val approvedToday = requests
            .any { it.userId == user.userId && it.date == LocalDate.now() && it.status == "approved" }
        if (!user.geofencingEnabled || approvedToday) return null
        val fences = user.office?.let { listOfNotNull(offices[it]) } ?: offices.values.toList()
        val (office, distance) = matchOrClosestLocation(GeoPoint(fix.latitude, fix.longitude), fences)
            ?: return "No office is assigned to your account."
        if (distance <= office.radiusMeters) return null
        return "You are ${distance.roundToInt()} m from ${office.locationName}, " +
            "outside its ${office.radiusMeters} m geofence."
    }

    /** Break hours (an open break up to now) and net hours worked up to logout, the open break or now. */
    private fun hours(day: Day): Pair<Double, Double> {
        val now = nowTime()
        val closedBreaks = day.breaks.sumOf { b -> b.end?.let { seconds(b.start, it) } ?: 0L }
        val allBreaks = closedBreaks + (day.openBreak?.let { seconds(it.start, now) } ?: 0L)
        val net = seconds(day.login, day.logout ?: day.openBreak?.start ?: now) - closedBreaks
        return round2(allBreaks / 3600.0) to round2(net.coerceAtLeast(0) / 3600.0)
    }

    private fun varianceStatus(day: Day, net: Double): String {
        val variance = round2(net - targetHours)
        return when {
            day.logout == null -> "in_progress"
            abs(variance) <= TARGET_TOLERANCE_HOURS -> "on_target"
            variance < 0 -> "short"
            else -> "extra"
        }
    }

    // ---- Tasks -------------------------------------------------------------

    /** The task with [code] if it is the user's own or, for a lead, a team member's. */
    private fun visibleTask(user: SeedUser, code: String): Task =
        tasks[code]?.takeIf { it.assignee == user || it.assignee.leadUserId == user.userId }
            ?: fail(404, "Task $code not found.")

    private fun setTaskStatus(task: Task, request: TaskStatusUpdateRequest): TaskItem {
        if (request.status !in STATUS_OPTIONS) {
            fail(400, "Unknown status '${request.status}'; allowed: ${STATUS_OPTIONS.joinToString()}.")
        }
        task.item = task.item.copy(status = request.status)
        return taskItem(task)
    }

    private fun addComment(user: SeedUser, task: Task, request: TaskCommentCreateRequest): TaskCommentItem {
        if (request.commentText.isBlank()) fail(400, "Comment text must not be blank.")
        val comment = TaskCommentItem(nextCommentId++, user.userId, request.commentText.trim(), stamp())
        comments.getOrPut(task.item.taskCode) { mutableListOf() } += comment
        return comment
    }

    /** Logs work by [assignee] on [task], pending approval, and answers the task with its activities. */
    private fun logActivity(task: Task, assignee: SeedUser, workMode: String, date: String, count: Double): TaskItem {
        if (workMode !in WORK_MODES) fail(400, "Unknown work mode '$workMode'; allowed: ${WORK_MODES.joinToString()}.")
        val day = parseDate(date, "date")
        if (!(count > 0.0) || count.isInfinite()) fail(400, "Count must be greater than zero.")
        val id = activities.size + 1L
        activities[id] = with(task.item) {
            ClientTaskActivityItem(
                id, taskId, taskCode, title, jobCode, projectCode, assignee.userId, assignee.fullName, workMode, "$day",
                count, rate, status = "logged", approvalStatus = "pending",
            )
        }
        return taskItem(task)
    }

    private fun taskItem(task: Task) = task.item.copy(
        activities = activities.values.filter { it.taskCode == task.item.taskCode }.map {
            TaskActivityItem(
                it.taskActivityId, it.assigneeUserId, it.workMode, it.activityDate, it.count, it.rate, it.status,
                it.assigneeName,
            )
        },
    )

    /** Members of the lead's team; 403 for anyone who leads no team. */
    private fun team(lead: SeedUser): List<SeedUser> =
        users.values.filter { it.leadUserId == lead.userId }
            .ifEmpty { fail(403, "Team tasks are only available to team leads.") }

    private fun teamActivities(lead: SeedUser): List<ClientTaskActivityItem> {
        val ids = team(lead).map { it.userId }
        return activities.values.filter { it.assigneeUserId in ids }
    }

    /**
     * Approves a team activity one level (pending to level1_approved to approved) or rejects it;
     * approved and rejected ones are final.
     */
    private fun review(lead: SeedUser, activityId: Long, approve: Boolean): TaskActivityRow {
        val activity = teamActivities(lead).firstOrNull { it.taskActivityId == activityId }
            ?: fail(404, "Activity $activityId not found among your team's activities.")
        val now = stamp()
        activities[activityId] = when {
            activity.approvalStatus == "approved" || activity.approvalStatus == "rejected" ->
                fail(409, "Activity $activityId is already ${activity.approvalStatus}.")
            !approve -> activity.copy(approvalStatus = "rejected")
            activity.approvalStatus == "pending" -> activity.copy(
                approvalStatus = "level1_approved", level1ApprovedByName = lead.fullName, level1ApprovedAt = now,
            )
            else -> activity.copy(
                approvalStatus = "approved", level2ApprovedByName = lead.fullName, level2ApprovedAt = now,
            )
        }
        return TaskActivityRow(activityId, activity.taskId, activities.getValue(activityId).approvalStatus)
    }
}

private fun nowTime(): LocalTime = LocalTime.now().truncatedTo(ChronoUnit.SECONDS)

private fun stamp(): String = LocalDateTime.now().format(stampFormat)

private fun fmt(time: LocalTime): String = time.format(timeFormat)

private fun seconds(from: LocalTime, to: LocalTime): Long = Duration.between(from, to).seconds.coerceAtLeast(0)

private fun round2(value: Double): Double = Math.round(value * 100) / 100.0

private fun parseDate(raw: String, name: String): LocalDate =
    try {
        LocalDate.parse(raw)
    } catch (_: Exception) {
        fail(400, "$name must be an ISO date (yyyy-MM-dd), got '$raw'.")
    }
