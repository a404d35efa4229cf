/*
 * Declares the Retrofit contract for the field-attendance service: each suspend method is one HTTP
 * call that returns the parsed body or throws, and apiCall in this package turns those throws into
 * ApiResult.Error. AuthInterceptor sends login without a token and adds the Bearer header to every
 * other call. Attendance changes (start, end, breaks, acknowledging a request) reply with the new
 * status. Task writes reply with the updated task, so a screen can refresh from the reply instead
 * of fetching again.
 */
package com.velterio.attendance.data.remote

import com.velterio.attendance.data.remote.dto.AttendanceGeoRequest
import com.velterio.attendance.data.remote.dto.AttendanceHistoryResponse
import com.velterio.attendance.data.remote.dto.AttendanceLocationItem
import com.velterio.attendance.data.remote.dto.AttendanceStatusResponse
import com.velterio.attendance.data.remote.dto.ClientTaskActivityItem
import com.velterio.attendance.data.remote.dto.LocationPingResponse
import com.velterio.attendance.data.remote.dto.LocationRequestCreate
import com.velterio.attendance.data.remote.dto.LoginRequest
import com.velterio.attendance.data.remote.dto.LoginResponse
import com.velterio.attendance.data.remote.dto.PendingLocationRequest
import com.velterio.attendance.data.remote.dto.ScreenAccess
import com.velterio.attendance.data.remote.dto.TaskActivityCreateRequest
import com.velterio.attendance.data.remote.dto.TaskActivityRow
import com.velterio.attendance.data.remote.dto.TaskCommentCreateRequest
import com.velterio.attendance.data.remote.dto.TaskCommentItem
import com.velterio.attendance.data.remote.dto.TaskItem
import com.velterio.attendance.data.remote.dto.TaskStatusUpdateRequest
import com.velterio.attendance.data.remote.dto.TeamActivityCreateRequest
import com.velterio.attendance.data.remote.dto.TeamMemberItem
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Field-attendance endpoints under attendance-mobile/. Paths are relative to
 * the base URL.
 */
interface AttendanceMobileApi {

    /**
     * AuthInterceptor skips the token by matching the end of this path, so a change here needs the
     * same change in its check.
     */
    @POST("attendance-mobile/auth/login")
    suspend fun login(@Body request: LoginRequest): LoginResponse

    @GET("attendance-mobile/status")
    suspend fun getStatus(): AttendanceStatusResponse

    @POST("attendance-mobile/start")
    suspend fun startAttendance(@Body request: AttendanceGeoRequest): AttendanceStatusResponse

    @POST("attendance-mobile/end")
    suspend fun endAttendance(@Body request: AttendanceGeoRequest): AttendanceStatusResponse

    /**
     * Unlike start and end, a ping replies with its own response type rather than the full status.
     */
    @POST("attendance-mobile/location-ping")
    suspend fun sendLocationPing(@Body request: AttendanceGeoRequest): LocationPingResponse

    /**
     * Sends no body, so the request carries only the auth header; the same holds for endBreak.
     */
    @POST("attendance-mobile/break/start")
    suspend fun startBreak(): AttendanceStatusResponse

    @POST("attendance-mobile/break/end")
    suspend fun endBreak(): AttendanceStatusResponse

    @GET("attendance-mobile/locations")
    suspend fun getLocations(): List<AttendanceLocationItem>

    /**
     * Retrofit drops null query values, so with no dates the range filter is left out; a bare call
     * asks for page=1 with page_size=20, and page=2 with the same size gives entries 21 to 40.
     */
    @GET("attendance-mobile/history")
    suspend fun getHistory(
        @Query("date_from") dateFrom: String? = null,
        @Query("date_to") dateTo: String? = null,
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 20,
    ): AttendanceHistoryResponse

    @POST("attendance-mobile/location-requests")
    suspend fun createLocationRequest(@Body request: LocationRequestCreate): PendingLocationRequest

    /**
     * requestId is put into the path, and the reply is the attendance status after acknowledging.
     */
    @POST("attendance-mobile/location-requests/{requestId}/acknowledge")
    suspend fun acknowledgeLocationRequest(@Path("requestId") requestId: Long): AttendanceStatusResponse

    // screen access keys (GET /my-access)
    @GET("attendance-mobile/my-access")
    suspend fun getMyAccess(): Map<String, ScreenAccess>

    // my-tasks
    @GET("attendance-mobile/tasks")
    suspend fun getMyTasks(): List<TaskItem>

    /**
     * Retrofit encodes the code as one path segment, so a slash or space in it does not split the
     * URL.
     */
    @GET("attendance-mobile/tasks/{code}")
    suspend fun getTask(@Path("code") code: String): TaskItem

    @PATCH("attendance-mobile/tasks/{code}/status")
    suspend fun setTaskStatus(@Path("code") code: String, @Body request: TaskStatusUpdateRequest): TaskItem

    @GET("attendance-mobile/tasks/{code}/comments")
    suspend fun getTaskComments(@Path("code") code: String): List<TaskCommentItem>

    @POST("attendance-mobile/tasks/{code}/comments")
    suspend fun addTaskComment(@Path("code") code: String, @Body request: TaskCommentCreateRequest): TaskCommentItem

    @POST("attendance-mobile/tasks/{code}/activities")
    suspend fun addTaskActivity(@Path("code") code: String, @Body request: TaskActivityCreateRequest): TaskItem

    @GET("attendance-mobile/tasks/activities/mine")
    suspend fun getMyActivities(): List<ClientTaskActivityItem>

    // team-tasks
    @GET("attendance-mobile/tasks/team")
    suspend fun getTeamTasks(): List<TaskItem>

    @GET("attendance-mobile/tasks/team-members")
    suspend fun getTeamMembers(): List<TeamMemberItem>

    /**
     * A null approvalStatus leaves the filter out, so every team activity comes back.
     */
    @GET("attendance-mobile/tasks/activities/team")
    suspend fun getTeamActivities(@Query("approval_status") approvalStatus: String? = null): List<ClientTaskActivityItem>

    /**
     * Approve and reject return only the changed activity row, not the whole task.
     */
    @POST("attendance-mobile/tasks/activities/{activityId}/approve")
    suspend fun approveActivity(@Path("activityId") activityId: Long): TaskActivityRow

    @POST("attendance-mobile/tasks/activities/{activityId}/reject")
    suspend fun rejectActivity(@Path("activityId") activityId: Long): TaskActivityRow

    /**
     * Same path root as addTaskActivity with /team appended, and a team request body.
     */
    @POST("attendance-mobile/tasks/{code}/activities/team")
    suspend fun addTeamActivity(@Path("code") code: String, @Body request: TeamActivityCreateRequest): TaskItem
}
