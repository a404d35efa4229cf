/*
 * Keeps the signed-in session in a Preferences DataStore named "session": access token, user and
 * client ids, name, email and an optional employee code. Some fields are exposed as flows, and the
 * rest are read once on demand. saveSession writes all fields in one edit, then identifies the
 * user to TSSLogMonitor and enables it. clear wipes the store and disables monitoring. Whether the
 * app counts as logged in depends only on the access token being present.
 */
package com.velterio.attendance.data.local

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.rootlence.logmonitor.TSSLogMonitor
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

// Single DataStore instance per process (singleton extension on Context).
private val Context.dataStore by preferencesDataStore(name = "session")

@Singleton
class TokenStore @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    private object Keys {
        val ACCESS_TOKEN = stringPreferencesKey("access_token")
        val USER_ID = longPreferencesKey("user_id")
        val CLIENT_ID = longPreferencesKey("client_id")
        val FULL_NAME = stringPreferencesKey("full_name")
        val EMAIL = stringPreferencesKey("email")
        val EMPLOYEE_CODE = stringPreferencesKey("employee_code")
    }

    // Each flow emits the current value when collected and again after every edit, giving null
    // while the key is absent.
    val accessTokenFlow: Flow<String?> =
        context.dataStore.data.map { it[Keys.ACCESS_TOKEN] }

    val fullNameFlow: Flow<String?> =
        context.dataStore.data.map { it[Keys.FULL_NAME] }

    val employeeCodeFlow: Flow<String?> =
        context.dataStore.data.map { it[Keys.EMPLOYEE_CODE] }

    suspend fun saveSession(
        accessToken: String,
        userId: Long,
        clientId: Long,
        fullName: String,
        email: String,
        employeeCode: String?,
    ) {
        // All keys are written in a single transaction, so collectors never observe a half-saved
        // session.
        context.dataStore.edit { prefs ->
            prefs[Keys.ACCESS_TOKEN] = accessToken
            prefs[Keys.USER_ID] = userId
            prefs[Keys.CLIENT_ID] = clientId
            prefs[Keys.FULL_NAME] = fullName
            prefs[Keys.EMAIL] = email
            // Removing the key on null stops a previous user's employee code from carrying over
            // into this session.
            if (employeeCode != null) prefs[Keys.EMPLOYEE_CODE] = employeeCode
            else prefs.remove(Keys.EMPLOYEE_CODE)
        }
        // Tie subsequent TSSLogMonitor events to the logged-in user and switch collection on.
        TSSLogMonitor.identify(userId.toString(), email)
        TSSLogMonitor.enable()
    }

    // Takes one snapshot instead of collecting, so it returns as soon as the current stored value
    // is read.
    suspend fun getAccessToken(): String? =
        context.dataStore.data.first()[Keys.ACCESS_TOKEN]

    // Only the token key is checked; the user, client and name fields play no part.
    suspend fun isLoggedIn(): Boolean = getAccessToken() != null

    suspend fun clear() {
        // Clears every key in the store, not only those listed in Keys.
        context.dataStore.edit { it.clear() }
        // No session, stop collecting.
        TSSLogMonitor.disable()
    }
}
