/*
 * Renders a tab row above one of two task views, picking which one by an index kept with remember,
 * so it goes back to the first tab when this composable leaves and re-enters composition. Only the
 * task list receives the open-task callback.
 */
package com.velterio.attendance.ui.tasks

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

@Composable
fun MyTaskScreen(
    onOpenTask: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    var selectedTab by remember { mutableIntStateOf(0) }

    Column(modifier = modifier.fillMaxSize()) {
        TabRow(selectedTabIndex = selectedTab) {
            Tab(
                selected = selectedTab == 0,
                onClick = { selectedTab = 0 },
                text = { Text("Tasks") },
            )
            Tab(
                selected = selectedTab == 1,
                onClick = { selectedTab = 1 },
                text = { Text("My Activity") },
            )
        }

        // Every index other than 0 shows the activity view, so a third tab would show it too
        // unless a branch is added here.
        when (selectedTab) {
            0 -> TaskListScreen(onOpenTask = onOpenTask)
            else -> MyActivityScreen()
        }
    }
}
