package com.fenrorix.niu

import android.os.Bundle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.activity.ComponentActivity
import android.content.Context
import android.speech.tts.TextToSpeech

class StatisticsActivity : BaseComposeActivity() {
    /**
     * 控制步骤：
     * 1) 创建统计页面容器；
     * 2) 展示统计页面。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFeatureContent("学习数据统计") {
            // The statistics page is given this activity instance as its argument.
            StatisticsPage(this)
        }
    }
}

// PLACEHOLDER: replace with the real page
@Composable
fun StatisticsPage(activity: ComponentActivity) { Text("TODO") }
