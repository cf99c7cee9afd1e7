/*
 * Composable for the confirm button of the clear-cache success dialog: pressing it sets the shared
 * success flag to false, which dismisses the dialog.
 */
package com.fenrorix.niu

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class MainHomeClearCacheButton(
    private val showClearCacheSuccess: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // remember keeps one closure across recompositions, so TextButton gets the same onClick
        // each time and doesn't get a new lambda on every pass.
        val onDismissClearCacheDialog = remember {
            {
                showClearCacheSuccess.value = false
            }
        }
        TextButton(
            onClick = onDismissClearCacheDialog,
            content = { Text("知道了") }
        )
    }
}
