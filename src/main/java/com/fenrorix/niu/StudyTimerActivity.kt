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
            // The timer page receives this activity instance as its only argument.
            StudyTimerPage(this)
        }
    }
}

@Composable
fun StudyTimerPage(activity: ComponentActivity) {
    val modeDelegate = remember { mutableStateOf("番茄 25m") }
    val sessionSecondsDelegate = remember { mutableLongStateOf(0L) }
    val runningDelegate = remember { mutableStateOf(false) }
    val planNameDelegate = remember { mutableStateOf("未选择") }
    val customMinutesDelegate = remember { mutableStateOf(30f) }
    val totalSecondsDelegate = remember { mutableLongStateOf(AppStorage.getTotalStudySeconds(activity)) }
    val planTasks = remember { mutableStateListOf<String>() }
    val doneTasks = remember { mutableStateListOf<Boolean>() }
    val showDoneDialog = remember { mutableStateOf(false) }
    val mode = modeDelegate.value
    val running = runningDelegate.value
    val targetSeconds = when (mode) {
        "番茄 25m" -> 25 * 60L
        "深度 45m" -> 45 * 60L
        else -> (customMinutesDelegate.value * 60).toLong()
    }

    LaunchedEffect(running, targetSeconds) {
        while (runningDelegate.value) {
            delay(1000)
            sessionSecondsDelegate.longValue++
            totalSecondsDelegate.longValue++
            if (sessionSecondsDelegate.longValue >= targetSeconds) {
                runningDelegate.value = false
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
            OutlinedButton(onClick = StudyTimerPomodoroReset(modeDelegate, sessionSecondsDelegate, runningDelegate)) { Text("番茄 25m") }
            OutlinedButton(onClick = StudyTimerDeepReset(modeDelegate, sessionSecondsDelegate, runningDelegate)) { Text("深度 45m") }
            OutlinedButton(onClick = StudyTimerCustomReset(modeDelegate, sessionSecondsDelegate, runningDelegate)) { Text("自定义") }
        }
        Text("自定义时长：${customMinutesDelegate.value.toInt()} 分钟")
        Slider(
            value = customMinutesDelegate.value,
            onValueChange = StudyTimerCustomMinutesChange(customMinutesDelegate),
            valueRange = 1f..120f
        )
        Text("学习计划：${planNameDelegate.value}")
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = StudyTimerMorningPlan(planTasks, doneTasks, planNameDelegate, modeDelegate, sessionSecondsDelegate, runningDelegate)) { Text("晨读启动") }
            OutlinedButton(onClick = StudyTimerNightPlan(planTasks, doneTasks, planNameDelegate, modeDelegate, sessionSecondsDelegate, runningDelegate)) { Text("晚间复盘") }
            OutlinedButton(onClick = StudyTimerSprintPlan(planTasks, doneTasks, planNameDelegate, modeDelegate, customMinutesDelegate, sessionSecondsDelegate, runningDelegate)) { Text("冲刺提升") }
        }
        planTasks.forEachIndexed { index, task ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = doneTasks[index], onCheckedChange = { StudyTimerToggleDone(doneTasks, index)() })
                Text(task)
            }
        }
        Text("本次：${studyTimerClock(sessionSecondsDelegate.longValue)} / ${studyTimerClock(targetSeconds)}")
        LinearProgressIndicator(
            progress = StudyTimerSessionProgress(sessionSecondsDelegate.longValue.toFloat() / targetSeconds),
            modifier = Modifier.fillMaxWidth()
        )
        Text("累计学习：${studyTimerClock(totalSecondsDelegate.longValue)}")
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onClick = { studyTimerSetRunning(runningDelegate, !running) }) { Text(if (running) "暂停" else "开始") }
            Button(onClick = { saveStudyRecord(activity, totalSecondsDelegate) }) { Text("保存记录") }
        }
    }

    if (showDoneDialog.value) {
        AlertDialog(
            onDismissRequest = StudyTimerDismissAction(showDoneDialog),
            title = { Text("本轮完成") },
            text = { Text("$mode 已完成，休息一下吧。") },
            confirmButton = { TextButton(onClick = StudyTimerResetAction(showDoneDialog, sessionSecondsDelegate)) { Text("重新计时") } },
            dismissButton = { TextButton(onClick = StudyTimerDismissAction(showDoneDialog)) { Text("关闭") } }
        )
    }
}

private fun studyTimerClock(seconds: Long): String = "%02d:%02d".format(seconds / 60, seconds % 60)

// Accessors of the page's delegated state, in the form the mode, plan and save classes call.
internal fun studyTimerSetMode(modeDelegate: MutableState<String>, value: String) { modeDelegate.value = value }
internal fun studyTimerSetSessionSeconds(sessionSecondsDelegate: MutableLongState, value: Long) { sessionSecondsDelegate.longValue = value }
internal fun studyTimerSetRunning(runningDelegate: MutableState<Boolean>, value: Boolean) { runningDelegate.value = value }
internal fun studyTimerSetPlanName(planNameDelegate: MutableState<String>, value: String) { planNameDelegate.value = value }
internal fun studyTimerSetCustomMinutes(customMinutesDelegate: MutableState<Float>, value: Float) { customMinutesDelegate.value = value }
internal fun studyTimerTotalSeconds(totalSecondsDelegate: MutableLongState): Long = totalSecondsDelegate.longValue
