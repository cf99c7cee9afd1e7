/*
 * Composable skip button that closes the guide from any step.
 */
package com.fenrorix.niu

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class MainHomeGuideDismissButton(
    private val context: Context,
    private val showGuide: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Like finishing, it records the guide as shown before hiding it, so a skipped guide
        // counts as seen.
        TextButton(
            onClick = {
                AppStorage.markHomeGuideShown(context)
                showGuide.value = false
            },
            content = { Text("跳过") }
        )
    }
}
