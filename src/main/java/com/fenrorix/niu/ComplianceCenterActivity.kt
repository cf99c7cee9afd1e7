package com.fenrorix.niu

import android.os.Bundle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.activity.ComponentActivity
import android.content.Context
import android.speech.tts.TextToSpeech

class ComplianceCenterActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title is fixed here; the page itself only gets the activity.
        setFeatureContent(title = "合规与设置中心") { ComplianceCenterPage(this@ComplianceCenterActivity) }
    }
}

// PLACEHOLDER: replace with the real page
@Composable
fun ComplianceCenterPage(activity: ComponentActivity) { Text("TODO") }
