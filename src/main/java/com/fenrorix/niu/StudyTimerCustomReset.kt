package com.fenrorix.niu

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

class StudyTimerCustomReset(private val modeDelegate: MutableState<String>, private val sessionSecondsDelegate: MutableLongState, private val runningDelegate: MutableState<Boolean>) : () -> Unit {
    /**
     * customMinutes is left unchanged here; only the session is zeroed and the timer stopped.
     */
    override fun invoke() {
        studyTimerSetMode(modeDelegate, "自定义")
        studyTimerSetSessionSeconds(sessionSecondsDelegate, 0L)
        studyTimerSetRunning(runningDelegate, false)
    }
}
