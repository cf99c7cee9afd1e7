package com.fenrorix.niu

import android.os.Bundle
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.activity.ComponentActivity
import android.content.Context
import android.speech.tts.TextToSpeech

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

// PLACEHOLDER: replace with the real page
@Composable
fun StudyTimerPage(activity: ComponentActivity) { Text("TODO") }

// Accessors of the page's delegated state, in the form the mode, plan and save classes call.
internal fun studyTimerSetMode(modeDelegate: MutableState<String>, value: String) { modeDelegate.value = value }
internal fun studyTimerSetSessionSeconds(sessionSecondsDelegate: MutableLongState, value: Long) { sessionSecondsDelegate.longValue = value }
internal fun studyTimerSetRunning(runningDelegate: MutableState<Boolean>, value: Boolean) { runningDelegate.value = value }
internal fun studyTimerSetPlanName(planNameDelegate: MutableState<String>, value: String) { planNameDelegate.value = value }
internal fun studyTimerSetCustomMinutes(customMinutesDelegate: MutableState<Float>, value: Float) { customMinutesDelegate.value = value }
internal fun studyTimerTotalSeconds(totalSecondsDelegate: MutableLongState): Long = totalSecondsDelegate.longValue
