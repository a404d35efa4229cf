/*
 * Builds the navigation graph and wires each screen's callbacks to route changes. toLogin is
 * shared by the splash screen, the dashboard's logout and the session-expiry listener. It always
 * clears the whole back stack, so Back cannot return to a signed-in screen. Screens below the
 * dashboard are wrapped in SubScreen, which adds the top bar and passes its padding on as a
 * modifier. The session-expiry collector runs for as long as this host is composed, whichever
 * screen is showing.
 */
package com.velterio.attendance.ui.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.velterio.attendance.ui.attendance.AttendanceHistoryScreen
import com.velterio.attendance.ui.attendance.AttendanceScreen
import com.velterio.attendance.ui.auth.LoginScreen
import com.velterio.attendance.ui.splash.SplashScreen
import com.velterio.attendance.ui.tasks.MyTaskScreen
import com.velterio.attendance.ui.tasks.TaskDetailScreen
import com.velterio.attendance.ui.tasks.TeamTaskScreen

/**
 * The app's screens, starting at the splash. An expired session (SessionViewModel) and a logout
 * both lead to the login screen with the back stack cleared.
 */
@Composable
fun AppNavHost(navController: NavHostController = rememberNavController()) {
    val sessionViewModel: SessionViewModel = hiltViewModel()
    // Popping up to the graph's own id with inclusive set removes every entry, so login ends up as
    // the only destination on the stack.
    val toLogin: () -> Unit = {
        navController.navigate(AttendanceDestinations.LOGIN) {
            popUpTo(navController.graph.id) { inclusive = true }
        }
    }
    // Keyed on the view model, which stays the same across recompositions, so the collector starts
    // once and is not restarted. Each emission sends the user to login.
    LaunchedEffect(sessionViewModel) {
        sessionViewModel.sessionExpired.collect { toLogin() }
    }
    // One lambda serves as the back arrow for every SubScreen.
    val back: () -> Unit = { navController.popBackStack() }

    // The splash is only the entry point; each route out of it removes it from the stack.
    NavHost(navController = navController, startDestination = AttendanceDestinations.SPLASH) {
        composable(AttendanceDestinations.SPLASH) {
            SplashScreen(
                onNavigateToLogin = toLogin,
                onNavigateToAttendance = {
                    navController.navigate(AttendanceDestinations.ATTENDANCE) {
                        // Removing the splash means Back from the dashboard leaves the app instead
                        // of showing the splash again.
                        popUpTo(AttendanceDestinations.SPLASH) { inclusive = true }
                    }
                },
            )
        }
        composable(AttendanceDestinations.LOGIN) {
            LoginScreen(onLoggedIn = {
                navController.navigate(AttendanceDestinations.ATTENDANCE) {
                    // Login is removed too, so Back from the dashboard does not reopen the sign-in
                    // form.
                    popUpTo(AttendanceDestinations.LOGIN) { inclusive = true }
                }
            })
        }
        composable(AttendanceDestinations.ATTENDANCE) {
            AttendanceScreen(
                onNavigateToTasks = { navController.navigate(AttendanceDestinations.TASK_LIST) },
                onNavigateToTeamTask = { navController.navigate(AttendanceDestinations.TEAM_TASK) },
                onNavigateToHistory = { navController.navigate(AttendanceDestinations.ATTENDANCE_HISTORY) },
                onLoggedOut = toLogin,
            )
        }
        composable(AttendanceDestinations.ATTENDANCE_HISTORY) {
            SubScreen("Attendance History", back) { AttendanceHistoryScreen(modifier = it) }
        }
        composable(AttendanceDestinations.TASK_LIST) {
            SubScreen("My Task", back) {
                MyTaskScreen(
                    onOpenTask = { code -> navController.navigate(AttendanceDestinations.taskDetail(code)) },
                    modifier = it,
                )
            }
        }
        // The task code comes in as the string argument named taskCode.
        composable(
            AttendanceDestinations.TASK_DETAIL,
            arguments = listOf(navArgument("taskCode") { type = NavType.StringType }),
        ) { entry ->
            val taskCode = entry.arguments?.getString("taskCode").orEmpty()
            // A missing argument becomes an empty code, which is then used as the top bar title
            // and as the code TaskDetailScreen loads.
            SubScreen(taskCode, back) { TaskDetailScreen(taskCode = taskCode, modifier = it) }
        }
        composable(AttendanceDestinations.TEAM_TASK) {
            SubScreen("Team Task", back) { TeamTaskScreen(modifier = it) }
        }
    }
}

/** A screen below the dashboard: a top bar with its title and a back arrow over [content]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SubScreen(title: String, onBack: () -> Unit, content: @Composable (Modifier) -> Unit) {
    // The Scaffold's inner padding is handed to content as a modifier, so the body starts below
    // the top bar and does not sit under it.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
            )
        },
    ) { padding -> content(Modifier.padding(padding)) }
}
