package com.fenrorix.niu

import android.os.Bundle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.activity.ComponentActivity
import android.content.Context
import android.speech.tts.TextToSpeech
import java.util.Locale

class PronunciationActivity : BaseComposeActivity(), TextToSpeech.OnInitListener {
    private var tts: TextToSpeech? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The engine starts asynchronously, so the page can get it before onInit sets the US
        // locale.
        tts = TextToSpeech(this, this)
        val initialWord = intent.getStringExtra("initial_word") ?: ""
        setFeatureContent("单词拼读练习") {
            PronunciationPage(tts = tts, initialWord = initialWord)
        }
    }
    
    override fun onInit(status: Int) {
        tts?.setLanguage(Locale.US)
    }

    override fun onDestroy() {
        tts?.shutdown()
        super.onDestroy()
    }
}

// PLACEHOLDER: replace with the real page
@Composable
fun PronunciationPage(tts: TextToSpeech?, initialWord: String) { Text("TODO") }
