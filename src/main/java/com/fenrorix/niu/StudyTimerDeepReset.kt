package com.fenrorix.niu

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

class StudyTimerDeepReset(private val modeDelegate: MutableState<String>, private val sessionSecondsDelegate: MutableLongState, private val runningDelegate: MutableState<Boolean>) : () -> Unit {
    /**
     * As with the other modes, the session is zeroed and the timer stopped on switch.
     */
    override fun invoke() {
        studyTimerSetMode(modeDelegate, "深度 45m")
        studyTimerSetSessionSeconds(sessionSecondsDelegate, 0L)
        studyTimerSetRunning(runningDelegate, false)
    }
}
