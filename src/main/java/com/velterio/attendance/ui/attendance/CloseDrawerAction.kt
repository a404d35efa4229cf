/*
 * Suspend action that closes the given Material 3 drawer, returning once its close animation ends.
 */
package com.velterio.attendance.ui.attendance

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

internal class CloseDrawerAction(
  private val drawerState: DrawerState
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        drawerState.close()
    }


}
