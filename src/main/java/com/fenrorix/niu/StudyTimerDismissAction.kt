/*
 * Closes the study timer's finished dialog by setting its visibility state to false.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableState

internal class StudyTimerDismissAction(
    private val showDoneDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDoneDialog.value = false
    }
}
