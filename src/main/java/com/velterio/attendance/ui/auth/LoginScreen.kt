/*
 * Renders the sign-in form and hands the typed email and password to LoginViewModel.login when the
 * button is pressed. The field text lives in saveable state held here. The loading, error and
 * success flags come from the view model's uiState flow. Once uiState reports loggedIn, an effect
 * calls onLoggedIn, which the caller uses to leave this screen. The error line and the button's
 * spinner follow only that shared state, so the screen keeps no copy of them.
 */
package com.velterio.attendance.ui.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.velterio.attendance.R
import com.velterio.attendance.ui.theme.SetonexError
import com.velterio.attendance.ui.theme.SetonexNavy
import com.velterio.attendance.ui.theme.SetonexTextSecondary

/** Email and password sign-in; [onLoggedIn] runs once the session is stored. */
@Composable
fun LoginScreen(
    onLoggedIn: () -> Unit,
    viewModel: LoginViewModel = hiltViewModel(),
) {
    // Collected as Compose state, so every update to the view model's flow recomposes this screen
    // with the new flags.
    val state by viewModel.uiState.collectAsState()
    // rememberSaveable keeps the typed text across configuration changes such as rotation; plain
    // remember would empty both fields each time the activity is recreated.
    var email by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }

    // Keyed on loggedIn, so the effect restarts only when that flag changes and onLoggedIn runs
    // once per change to true. Calling it straight from the body would navigate again on every
    // recomposition.
    LaunchedEffect(state.loggedIn) {
        if (state.loggedIn) onLoggedIn()
    }

    Column(
        modifier = Modifier.fillMaxSize().safeDrawingPadding().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_setonex_logo),
            contentDescription = null,
            modifier = Modifier.size(72.dp),
        )
        Spacer(Modifier.height(12.dp))
        Text("Welcome back", style = MaterialTheme.typography.headlineSmall, color = SetonexNavy, fontWeight = FontWeight.Bold)
        Text("Sign in to mark your attendance", style = MaterialTheme.typography.bodyMedium, color = SetonexTextSecondary)
        Spacer(Modifier.height(24.dp))
        OutlinedTextField(
            value = email,
            onValueChange = { email = it },
            label = { Text("Email") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(Modifier.height(12.dp))
        OutlinedTextField(
            value = password,
            onValueChange = { password = it },
            label = { Text("Password") },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            modifier = Modifier.fillMaxWidth(),
        )
        // Shown only while the view model holds a message; the next login call clears it as soon
        // as it starts.
        state.errorMessage?.let {
            Spacer(Modifier.height(12.dp))
            Text(it, color = SetonexError, style = MaterialTheme.typography.bodyMedium)
        }
        Spacer(Modifier.height(20.dp))
        // Disabled for as long as isLoading is true, so further taps cannot start more requests
        // while one is in flight.
        Button(
            onClick = { viewModel.login(email, password) },
            enabled = !state.isLoading,
            modifier = Modifier.fillMaxWidth().height(48.dp),
        ) {
            // The spinner takes the label's place inside the button, so the button keeps its full
            // width and 48dp height while loading.
            if (state.isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
            } else {
                Text("Sign in")
            }
        }
    }
}
