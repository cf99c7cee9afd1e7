/*
 * Supplies the one fixed light Material 3 colour scheme that BaseComposeActivity wraps around
 * every feature page.
 */
package com.fenrorix.niu.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// The app's colours (res/values/colors.xml) as a Material 3 scheme.
private val TestColors = lightColorScheme(
    primary = Color(0xFF6200EE),
    onPrimary = Color.White,
    primaryContainer = Color(0xFFBB86FC),
    secondary = Color(0xFF018786),
    onSecondary = Color.White,
    secondaryContainer = Color(0xFF03DAC5)
)

/**
 * Only the light scheme is used; no dark or dynamic variant is picked from system settings.
 */
@Composable
fun TestTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = TestColors, content = content)
}
