/*
 * Switches the timer to custom mode and restarts the session: session seconds go back to zero and
 * the timer stops, while custom minutes stay untouched.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

class StudyTimerCustomReset(private val modeState: MutableState<String>, private val sessionSecondsState: MutableLongState, private val runningState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        studyTimerSetMode(modeState, "自定义")
        studyTimerSetSessionSeconds(sessionSecondsState, 0L)
        studyTimerSetRunning(runningState, false)
    }
}
