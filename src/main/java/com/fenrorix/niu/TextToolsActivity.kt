package com.fenrorix.niu

import android.os.Bundle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.activity.ComponentActivity
import android.content.Context
import android.speech.tts.TextToSpeech

class TextToolsActivity : BaseComposeActivity() {
    /**
     * 控制步骤：
     * 1) 创建文本工具箱页面。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Named arguments are used; the content lambda takes no activity reference.
        setFeatureContent(
            title = "文本工具箱",
            content = { FeatureToolboxPage() }
        )
    }
}

// PLACEHOLDER: replace with the real page
@Composable
fun FeatureToolboxPage() { Text("TODO") }
