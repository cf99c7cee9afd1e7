package com.fenrorix.niu

import android.os.Bundle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.activity.ComponentActivity
import android.content.Context
import android.speech.tts.TextToSpeech

class ReviewChecklistActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFeatureContent("功能检查页") {
            // The page gets this activity as its context.
            ReviewChecklistPage(context = this)
        }
    }
}

// PLACEHOLDER: replace with the real page
@Composable
fun ReviewChecklistPage(context: Context) { Text("TODO") }
