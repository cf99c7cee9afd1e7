/*
 * Callback that hides the clear-cache success message by setting its shared state to false.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableState

internal class MainHomeCacheDismissAction(
    private val showClearCacheSuccess: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showClearCacheSuccess.value = false
    }
}
