package com.fenrorix.niu

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

class StudyTimerPomodoroReset(private val modeDelegate: MutableState<String>, private val sessionSecondsDelegate: MutableLongState, private val runningDelegate: MutableState<Boolean>) : () -> Unit {
    /**
     * Switching mode zeroes the session and stops the timer, so elapsed time never carries over
     * between modes.
     */
    override fun invoke() {
        studyTimerSetMode(modeDelegate, "番茄 25m")
        studyTimerSetSessionSeconds(sessionSecondsDelegate, 0L)
        studyTimerSetRunning(runningDelegate, false)
    }
}
