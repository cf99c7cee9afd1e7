/*
 * Switches the timer to the 25-minute pomodoro mode, zeroes the session seconds and stops the
 * timer; plan tasks and custom minutes are left alone.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

class StudyTimerPomodoroReset(private val modeState: MutableState<String>, private val sessionSecondsState: MutableLongState, private val runningState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        studyTimerSetMode(modeState, "番茄 25m")
        studyTimerSetSessionSeconds(sessionSecondsState, 0L)
        studyTimerSetRunning(runningState, false)
    }
}
