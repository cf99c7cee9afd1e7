/*
 * Speaks a word either whole or letter by letter through the platform TextToSpeech engine. The
 * activity creates the engine with itself as the init listener, sets US English when
 * initialisation reports back, and shuts the engine down in onDestroy. It also reads the
 * "initial_word" extra, or an empty string if there is none, to prefill the page.
 * PronunciationPage keeps the editable word and the last spelled-out letters, and both of its
 * buttons speak the trimmed word.
 */
package com.fenrorix.niu

import android.os.Bundle
import android.speech.tts.TextToSpeech
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.util.Locale

class PronunciationActivity : BaseComposeActivity(), TextToSpeech.OnInitListener {
    private var tts: TextToSpeech? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before setFeatureContent, so the page receives the engine object rather than
        // null.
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

@Composable
fun PronunciationPage(tts: TextToSpeech?, initialWord: String) {
    var word by remember { mutableStateOf(initialWord) }
    var spelled by remember { mutableStateOf("") }
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(value = word, onValueChange = { word = it }, label = { Text("输入单词") }, singleLine = true)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // QUEUE_FLUSH drops anything still queued, so a spelling that is still being read is
            // cut off.
            Button(onClick = { tts?.speak(word.trim(), TextToSpeech.QUEUE_FLUSH, null, "word") }) { Text("朗读单词") }
            // Example: "cat " becomes the letters C, A, T, which are shown as "C - A - T" and
            // spoken as the utterances letter0, letter1 and letter2.
            Button(onClick = {
                val letters = word.trim().uppercase(Locale.US).toList()
                spelled = letters.joinToString(" - ")
                // One utterance per letter, queued after the first, so each is read on its own.
                letters.forEachIndexed { i, c ->
                    tts?.speak(c.toString(), if (i == 0) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD, null, "letter$i")
                }
            }) { Text("逐个字母拼读") }
        }
        // Updated only by the spell button, so it keeps the previous letters after the word is
        // edited.
        Text(spelled)
    }
}
