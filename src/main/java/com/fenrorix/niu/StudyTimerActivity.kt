/*
 * Runs a focus timer. While running is true, a once-per-second loop advances the session and
 * running total; it stops itself when the session reaches the target derived from the mode, then
 * raises a completion dialog. All state lives in remembered holders, which the page passes into
 * handler classes for mode switching, plans and saving; those handlers write back through the
 * accessor functions at the end of the file. The total starts from the stored value and keeps
 * growing in memory between saves.
 */
package com.fenrorix.niu

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.activity.ComponentActivity
import kotlinx.coroutines.delay

class StudyTimerActivity : BaseComposeActivity() {
    /**
     * 控制步骤：
     * 1) 创建计时页面容器；
     * 2) 展示计时页面。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFeatureContent("学习计时") {
            StudyTimerPage(this)
        }
    }
}

@Composable
fun StudyTimerPage(activity: ComponentActivity) {
    val modeState = remember { mutableStateOf("番茄 25m") }
    val sessionSecondsState = remember { mutableLongStateOf(0L) }
    val runningState = remember { mutableStateOf(false) }
    val planNameState = remember { mutableStateOf("未选择") }
    val customMinutesState = remember { mutableStateOf(30f) }
    val totalSecondsState = remember { mutableLongStateOf(AppStorage.getTotalStudySeconds(activity)) }
    val planTasks = remember { mutableStateListOf<String>() }
    val doneTasks = remember { mutableStateListOf<Boolean>() }
    val showDoneDialog = remember { mutableStateOf(false) }
    val mode = modeState.value
    val running = runningState.value
    // Only the two preset labels map to fixed targets. Any other mode, including the custom one,
    // uses the slider value: 30 minutes gives 1800 seconds, and 12.5 gives 750 after toLong
    // truncation.
    val targetSeconds = when (mode) {
        "番茄 25m" -> 25 * 60L
        "深度 45m" -> 45 * 60L
        else -> (customMinutesState.value * 60).toLong()
    }

    // The effect is keyed on running and the target, so changing either cancels the current loop
    // and starts a new one. The loop reads runningState live, so a restarted effect with running
    // false exits at once. Each tick adds one second to both counters; in the 25-minute mode the
    // 1500th tick sets running false and shows the dialog, which ends the loop.
    LaunchedEffect(running, targetSeconds) {
        while (runningState.value) {
            delay(1000)
            sessionSecondsState.longValue++
            totalSecondsState.longValue++
            if (sessionSecondsState.longValue >= targetSeconds) {
                runningState.value = false
                showDoneDialog.value = true
            }
        }
    }

    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text("模式：$mode")
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = StudyTimerPomodoroReset(modeState, sessionSecondsState, runningState)) { Text("番茄 25m") }
            OutlinedButton(onClick = StudyTimerDeepReset(modeState, sessionSecondsState, runningState)) { Text("深度 45m") }
            OutlinedButton(onClick = StudyTimerCustomReset(modeState, sessionSecondsState, runningState)) { Text("自定义") }
        }
        Text("自定义时长：${customMinutesState.value.toInt()} 分钟")
        // The slider limits its own changes to 1 to 120 minutes, giving custom targets of 60 to
        // 7200 seconds.
        Slider(
            value = customMinutesState.value,
            onValueChange = StudyTimerCustomMinutesChange(customMinutesState),
            valueRange = 1f..120f
        )
        Text("学习计划：${planNameState.value}")
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = StudyTimerMorningPlan(planTasks, doneTasks, planNameState, modeState, sessionSecondsState, runningState)) { Text("晨读启动") }
            OutlinedButton(onClick = StudyTimerNightPlan(planTasks, doneTasks, planNameState, modeState, sessionSecondsState, runningState)) { Text("晚间复盘") }
            OutlinedButton(onClick = StudyTimerSprintPlan(planTasks, doneTasks, planNameState, modeState, customMinutesState, sessionSecondsState, runningState)) { Text("冲刺提升") }
        }
        // doneTasks is read at the same position as planTasks, so the two lists have to be filled
        // to the same length.
        planTasks.forEachIndexed { index, task ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = doneTasks[index], onCheckedChange = { StudyTimerToggleDone(doneTasks, index)() })
                Text(task)
            }
        }
        Text("本次：${studyTimerClock(sessionSecondsState.longValue)} / ${studyTimerClock(targetSeconds)}")
        // This is the fraction of the target elapsed; for example, 750 of 1500 seconds gives 0.5.
        LinearProgressIndicator(
            progress = StudyTimerSessionProgress(sessionSecondsState.longValue.toFloat() / targetSeconds),
            modifier = Modifier.fillMaxWidth()
        )
        Text("累计学习：${studyTimerClock(totalSecondsState.longValue)}")
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The button flips the value read at this composition. Setting it changes the effect
            // key above, which starts or stops the tick loop.
            Button(onClick = { studyTimerSetRunning(runningState, !running) }) { Text(if (running) "暂停" else "开始") }
            // Only this button hands the in-memory total to saveStudyRecord; the ticks never write
            // it themselves.
            Button(onClick = { saveStudyRecord(activity, totalSecondsState) }) { Text("保存记录") }
        }
    }

    // The dialog appears after the loop stops at the target; the loop leaves the session count
    // sitting at the target.
    if (showDoneDialog.value) {
        AlertDialog(
            onDismissRequest = StudyTimerDismissAction(showDoneDialog),
            title = { Text("本轮完成") },
            text = { Text("$mode 已完成，休息一下吧。") },
            confirmButton = { TextButton(onClick = StudyTimerResetAction(showDoneDialog, sessionSecondsState)) { Text("重新计时") } },
            dismissButton = { TextButton(onClick = StudyTimerDismissAction(showDoneDialog)) { Text("关闭") } }
        )
    }
}

/**
 * Minutes are not wrapped into hours: 3725 seconds formats as 62:05.
 */
private fun studyTimerClock(seconds: Long): String = "%02d:%02d".format(seconds / 60, seconds % 60)

// Accessors of the page's state, in the form the mode, plan and save classes call.
internal fun studyTimerSetMode(modeState: MutableState<String>, value: String) { modeState.value = value }
internal fun studyTimerSetSessionSeconds(sessionSecondsState: MutableLongState, value: Long) { sessionSecondsState.longValue = value }
/**
 * Changing running through this accessor restarts the page's tick effect, just as the start button
 * does.
 */
internal fun studyTimerSetRunning(runningState: MutableState<Boolean>, value: Boolean) { runningState.value = value }
internal fun studyTimerSetPlanName(planNameState: MutableState<String>, value: String) { planNameState.value = value }
internal fun studyTimerSetCustomMinutes(customMinutesState: MutableState<Float>, value: Float) { customMinutesState.value = value }
internal fun studyTimerTotalSeconds(totalSecondsState: MutableLongState): Long = totalSecondsState.longValue
