package com.fenrorix.niu

import android.os.Bundle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.activity.ComponentActivity
import android.content.Context
import android.speech.tts.TextToSpeech

class DailyQuoteActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // As with the other feature screens, setFeatureContent receives the title.
        setFeatureContent(title = "每日一句外语") { DailyQuotePage(this@DailyQuoteActivity) }
    }
}

// PLACEHOLDER: replace with the real page
@Composable
fun DailyQuotePage(activity: ComponentActivity) { Text("TODO") }
