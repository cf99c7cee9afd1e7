/*
 * Loads the evening preset into the shared timer state. It sets the plan name, selects the
 * 45-minute deep mode and replaces the plan with three tasks. It then resets their done flags and
 * the session, leaving the timer stopped.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class StudyTimerNightPlan(private val planTasks: SnapshotStateList<String>, private val doneTasks: SnapshotStateList<Boolean>, private val planNameState: MutableState<String>, private val modeState: MutableState<String>, private val sessionSecondsState: MutableLongState, private val runningState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        studyTimerSetPlanName(planNameState, "晚间复盘")
        studyTimerSetMode(modeState, "深度 45m")
        // The list is replaced in place rather than reassigned, so observers of this list see the
        // change.
        planTasks.clear(); planTasks.addAll(listOf("错词回顾 10 分钟", "主任务学习 30 分钟", "总结归档 5 分钟"))
        // Refilled with one false per task so each task starts undone and indices stay paired with
        // planTasks.
        doneTasks.clear(); doneTasks.addAll(listOf(false, false, false))
        studyTimerSetSessionSeconds(sessionSecondsState, 0L)
        studyTimerSetRunning(runningState, false)
    }
}
