package com.fenrorix.niu

import android.os.Bundle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.activity.ComponentActivity
import android.content.Context
import android.speech.tts.TextToSpeech

class PhraseFavoriteActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFeatureContent("外语短句收藏") {
            // The page receives the activity itself, not just a context.
            PhraseFavoritePage(activity = this)
        }
    }
}

// PLACEHOLDER: replace with the real page
@Composable
fun PhraseFavoritePage(activity: ComponentActivity) { Text("TODO") }
