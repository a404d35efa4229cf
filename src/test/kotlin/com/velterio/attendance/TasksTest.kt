/*
 * UI tests of the task screens against a BackendRule: a member's task list and detail, with status
 * change, comments and activity logging, the member's activity list with approval state, and a
 * lead's team view that approves, rejects, logs for a member and filters by approval. Each test
 * signs in through the UI first.
 */
package com.velterio.attendance

import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Jobs 14 to 17: tasks, task detail, my activity and the team lead's team tasks. */
@RunWith(AndroidJUnit4::class)
class TasksTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val compose = mainActivityRule()

    private fun openTask(code: String) {
        compose.signIn("member@velterio.test", "member-pass")
        compose.openDrawerItem("My Task")
        compose.clickText(code)
    }

    @Test
    fun myTasksListOpensATask() {
        compose.signIn("member@velterio.test", "member-pass")
        compose.openDrawerItem("My Task")
        compose.waitForText("TSK-102")
        compose.clickText("TSK-101")
        compose.waitForText("Inspect rooftop solar panels")
    }

    @Test
    fun taskDetailChangesStatusTakesCommentsAndLogsActivity() {
        openTask("TSK-101")
        compose.clickText("Completed")
        compose.scrollToText("No comments yet.")
        // A blank comment is sent first, then the field is cleared and a real one sent; only the
        // real text is waited for.
        compose.onNodeWithText("Add a comment").performTextInput("   ")
        compose.onNodeWithText("Send").performClick()
        compose.onNodeWithText("Add a comment").performTextClearance()
        compose.onNodeWithText("Add a comment").performTextInput("Panels cleaned")
        compose.onNodeWithText("Send").performClick()
        compose.waitForText("Panels cleaned")

        compose.scrollToText("+ Log activity")
        compose.clickText("+ Log activity")
        compose.onNodeWithText("Count").performTextInput("3")
        compose.clickText("Save")
        compose.scrollToText("7 logged across 2 entries", substring = true)
        // The status set above must still show in the list after a relaunch.
        compose.relaunch {
            compose.openDrawerItem("My Task")
            compose.waitForText("Completed")
        }
    }

    @Test
    fun myActivityShowsApprovalState() {
        compose.signIn("member@velterio.test", "member-pass")
        compose.openDrawerItem("My Task")
        compose.clickText("My Activity")
        compose.waitForText("TSK-101", substring = true)
        compose.waitForText("Pending")
    }

    @Test
    fun teamLeadApprovesRejectsAndLogsForTheTeam() {
        compose.signIn("lead@velterio.test", "lead-pass")
        compose.openDrawerItem("Team Task")
        compose.waitForText("TSK-101")
        compose.clickText("Approve")
        // The approved row leaves the view shown, which then has no activities.
        compose.waitForText("No activities.")

        compose.clickText("Log activity")
        // Restricting to the dialog picks its TSK-102 entry rather than the list's.
        compose.clickText("TSK-102", within = isDialog())
        compose.clickText("Mark Member", within = isDialog())
        compose.onNodeWithText("Count").performTextInput("2")
        compose.clickText("Save")
        compose.waitForText("TSK-102")
        compose.clickText("Reject")
        compose.waitForText("No activities.")

        // In the filter tabs, the rejected TSK-102 shows under Rejected, and TSK-101, approved
        // once, shows under Approved (L1).
        compose.clickText("Rejected")
        compose.waitForText("TSK-102")
        compose.clickText("Approved (L1)")
        compose.waitForText("TSK-101")
    }
}
