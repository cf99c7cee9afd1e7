/*
 * Loads the morning preset into the shared timer state. It sets the plan name, selects the
 * 25-minute pomodoro mode and replaces the plan with three tasks. It then clears their done flags
 * and resets the session to zero, stopped.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class StudyTimerMorningPlan(private val planTasks: SnapshotStateList<String>, private val doneTasks: SnapshotStateList<Boolean>, private val planNameState: MutableState<String>, private val modeState: MutableState<String>, private val sessionSecondsState: MutableLongState, private val runningState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        studyTimerSetPlanName(planNameState, "晨读启动")
        studyTimerSetMode(modeState, "番茄 25m")
        // The list is cleared and refilled in place, so every holder of this SnapshotStateList
        // sees the new tasks.
        planTasks.clear(); planTasks.addAll(listOf("词汇热身 5 分钟", "专注学习 20 分钟", "复盘记录 5 分钟"))
        // One false per task keeps index i aligned across both lists, which StudyTimerToggleDone
        // depends on.
        doneTasks.clear(); doneTasks.addAll(listOf(false, false, false))
        studyTimerSetSessionSeconds(sessionSecondsState, 0L)
        studyTimerSetRunning(runningState, false)
    }
}
