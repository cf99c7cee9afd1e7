package com.fenrorix.niu

import android.os.Bundle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.activity.ComponentActivity
import android.content.Context
import android.speech.tts.TextToSpeech

class AboutAppActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page is handed this activity instance, unlike the feedback page.
        setFeatureContent(title = "关于我们") { AboutAppPage(this@AboutAppActivity) }
    }
}

// PLACEHOLDER: replace with the real page
@Composable
fun AboutAppPage(activity: ComponentActivity) { Text("TODO") }
