/*
 * Loads the sprint preset into the shared timer state. It names the plan, switches to custom mode
 * with 60 minutes and replaces the plan with three tasks. It then resets their done flags and the
 * session, leaving the timer stopped.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class StudyTimerSprintPlan(private val planTasks: SnapshotStateList<String>, private val doneTasks: SnapshotStateList<Boolean>, private val planNameState: MutableState<String>, private val modeState: MutableState<String>, private val customMinutesState: MutableState<Float>, private val sessionSecondsState: MutableLongState, private val runningState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        studyTimerSetPlanName(planNameState, "冲刺提升")
        studyTimerSetMode(modeState, "自定义")
        // 60 minutes covers the three task durations: 10 + 40 + 10 = 60.
        studyTimerSetCustomMinutes(customMinutesState, 60f)
        planTasks.clear(); planTasks.addAll(listOf("目标拆解 10 分钟", "高强度训练 40 分钟", "结果校验 10 分钟"))
        // Three false flags match the three tasks above, keeping both lists the same length.
        doneTasks.clear(); doneTasks.addAll(listOf(false, false, false))
        studyTimerSetSessionSeconds(sessionSecondsState, 0L)
        studyTimerSetRunning(runningState, false)
    }
}
