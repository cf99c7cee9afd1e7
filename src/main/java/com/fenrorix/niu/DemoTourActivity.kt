package com.fenrorix.niu

import android.os.Bundle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.activity.ComponentActivity
import android.content.Context
import android.speech.tts.TextToSpeech

class DemoTourActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page receives this activity, not a plain Context.
        setFeatureContent(title = "功能演示模式") { DemoTourPage(this@DemoTourActivity) }
    }
}

// PLACEHOLDER: replace with the real page
@Composable
fun DemoTourPage(activity: ComponentActivity) { Text("TODO") }
