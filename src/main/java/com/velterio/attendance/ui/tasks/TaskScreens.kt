package com.velterio.attendance.ui.tasks

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.velterio.attendance.data.remote.dto.TaskActivityItem

// PLACEHOLDER, replaced by the task screens work.
@Composable
fun TaskListScreen(onOpenTask: (String) -> Unit) { Text("Tasks") }

@Composable
fun MyActivityScreen() { Text("My Activity") }

@Composable
fun TaskDetailScreen(taskCode: String, modifier: Modifier = Modifier) { Text(taskCode) }

@Composable
fun TeamTaskScreen(modifier: Modifier = Modifier) { Text("Team Task") }

@Composable
fun ActivityRow(activity: TaskActivityItem) { Text(activity.workMode) }
