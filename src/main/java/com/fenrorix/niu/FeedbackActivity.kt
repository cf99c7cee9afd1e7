package com.fenrorix.niu

import android.os.Bundle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.activity.ComponentActivity
import android.content.Context
import android.speech.tts.TextToSpeech

class FeedbackActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, so the page never receives null.
        val fromTitle = intent.getStringExtra(EXTRA_FROM_TITLE).orEmpty()
        setFeatureContent(title = "意见反馈") { FeedbackPage(fromTitle) }
    }
}

private const val EXTRA_FROM_TITLE = "from_title"

// PLACEHOLDER: replace with the real page
@Composable
fun FeedbackPage(fromTitle: String) { Text("TODO") }
