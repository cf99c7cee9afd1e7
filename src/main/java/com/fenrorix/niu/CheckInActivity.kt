package com.fenrorix.niu

import android.os.Bundle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.activity.ComponentActivity
import android.content.Context
import android.speech.tts.TextToSpeech

class CheckInActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The labelled this names the activity explicitly inside the content lambda.
        setFeatureContent(title = "单词打卡记录") { CheckInPage(this@CheckInActivity) }
    }
}

// PLACEHOLDER: replace with the real page
@Composable
fun CheckInPage(activity: ComponentActivity) { Text("TODO") }
