/*
 * Hides the study timer's finished dialog, then sets the session's elapsed-second count back to
 * zero.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

internal class StudyTimerResetAction(
    private val showDoneDialog: MutableState<Boolean>,
    private val sessionSeconds: MutableLongState
) : () -> Unit {
    override fun invoke() {
        showDoneDialog.value = false
        sessionSeconds.longValue = 0L
    }
}
