/*
 * Exposes task, comment, activity, access and team operations as suspend functions, each
 * forwarding its arguments to one AttendanceMobileApi method inside apiCall and returning the
 * ApiResult that apiCall produces. Write operations build their request DTO from plain parameters,
 * so callers never construct request objects themselves. The class holds no state besides the
 * injected api, so its methods can be called in any order.
 */
package com.velterio.attendance.data.repository

import com.velterio.attendance.data.remote.ApiResult
import com.velterio.attendance.data.remote.AttendanceMobileApi
import com.velterio.attendance.data.remote.apiCall
import com.velterio.attendance.data.remote.dto.ClientTaskActivityItem
import com.velterio.attendance.data.remote.dto.ScreenAccess
import com.velterio.attendance.data.remote.dto.TaskActivityCreateRequest
import com.velterio.attendance.data.remote.dto.TaskActivityRow
import com.velterio.attendance.data.remote.dto.TaskCommentCreateRequest
import com.velterio.attendance.data.remote.dto.TaskCommentItem
import com.velterio.attendance.data.remote.dto.TaskItem
import com.velterio.attendance.data.remote.dto.TaskStatusUpdateRequest
import com.velterio.attendance.data.remote.dto.TeamActivityCreateRequest
import com.velterio.attendance.data.remote.dto.TeamMemberItem
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TaskRepository @Inject constructor(private val api: AttendanceMobileApi) {

    suspend fun getMyTasks(): ApiResult<List<TaskItem>> = apiCall { api.getMyTasks() }

    suspend fun getTask(code: String): ApiResult<TaskItem> = apiCall { api.getTask(code) }

    /**
     * The status string is wrapped in TaskStatusUpdateRequest and forwarded unchecked, so any
     * value reaches the api as given.
     */
    suspend fun setTaskStatus(code: String, status: String): ApiResult<TaskItem> =
        apiCall { api.setTaskStatus(code, TaskStatusUpdateRequest(status)) }

    suspend fun getComments(code: String): ApiResult<List<TaskCommentItem>> =
        apiCall { api.getTaskComments(code) }

    suspend fun addComment(code: String, commentText: String): ApiResult<TaskCommentItem> =
        apiCall { api.addTaskComment(code, TaskCommentCreateRequest(commentText)) }

    /**
     * workMode and date are forwarded as raw strings with no parsing here, and count is a Double,
     * so a fractional amount such as 1.5 passes through unchanged.
     */
    suspend fun addActivity(code: String, workMode: String, date: String, count: Double): ApiResult<TaskItem> =
        apiCall { api.addTaskActivity(code, TaskActivityCreateRequest(workMode, date, count)) }

    suspend fun getMyAccess(): ApiResult<Map<String, ScreenAccess>> = apiCall { api.getMyAccess() }

    suspend fun getMyActivities(): ApiResult<List<ClientTaskActivityItem>> =
        apiCall { api.getMyActivities() }

    /**
     * A null default is passed straight to api.getTeamActivities, so how a missing filter is
     * treated depends entirely on that method.
     */
    suspend fun getTeamActivities(approvalStatus: String? = null): ApiResult<List<ClientTaskActivityItem>> =
        apiCall { api.getTeamActivities(approvalStatus) }

    suspend fun getTeamMembers(): ApiResult<List<TeamMemberItem>> =
        apiCall { api.getTeamMembers() }

    suspend fun getTeamTasks(): ApiResult<List<TaskItem>> =
        apiCall { api.getTeamTasks() }

    /**
     * Differs from addActivity only by adding assigneeUserId to the request and using the team
     * endpoint.
     */
    suspend fun addTeamActivity(
        code: String, workMode: String, date: String, count: Double, assigneeUserId: Long
    ): ApiResult<TaskItem> =
        apiCall {
            api.addTeamActivity(
                code,
                TeamActivityCreateRequest(workMode, date, count, assigneeUserId)
            )
        }

    /**
     * Approval and rejection are addressed by the numeric activity id rather than a task code.
     */
    suspend fun approveActivity(activityId: Long): ApiResult<TaskActivityRow> =
        apiCall { api.approveActivity(activityId) }

    suspend fun rejectActivity(activityId: Long): ApiResult<TaskActivityRow> =
        apiCall { api.rejectActivity(activityId) }
}
