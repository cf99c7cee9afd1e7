/*
 * Closes the suggestion dialog by setting its shared visibility flag to false.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableState

internal class CheckInPageDismissAction(private val showSuggestDialog: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showSuggestDialog.value = false
    }
}
