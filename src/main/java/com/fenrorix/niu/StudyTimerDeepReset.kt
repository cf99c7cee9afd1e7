/*
 * Switches the timer to the 45-minute deep mode, zeroes the session seconds and stops the timer;
 * plan tasks and custom minutes stay as they are.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

class StudyTimerDeepReset(private val modeState: MutableState<String>, private val sessionSecondsState: MutableLongState, private val runningState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        studyTimerSetMode(modeState, "深度 45m")
        studyTimerSetSessionSeconds(sessionSecondsState, 0L)
        studyTimerSetRunning(runningState, false)
    }
}
