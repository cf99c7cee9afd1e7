package com.fenrorix.niu

import android.os.Bundle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.activity.ComponentActivity
import android.content.Context
import android.speech.tts.TextToSpeech

/**
 * Thin host: all lookup behaviour lives in PhoneticLookupPage.
 */
class PhoneticLookupActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFeatureContent("音标对照查询") {
            PhoneticLookupPage()
        }
    }
}

// PLACEHOLDER: replace with the real page
@Composable
fun PhoneticLookupPage() { Text("TODO") }
