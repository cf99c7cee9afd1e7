package com.fenrorix.niu

import android.os.Bundle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.activity.ComponentActivity
import android.content.Context
import android.speech.tts.TextToSpeech

class TranslationActivity : BaseComposeActivity() {
    /**
     * 控制步骤：
     * 1) 创建翻译页面容器；
     * 2) 展示翻译页面。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFeatureContent("文本翻译参考") {
            // The translation page takes no arguments, unlike the statistics page.
            TranslationPage()
        }
    }
}

// PLACEHOLDER: replace with the real page
@Composable
fun TranslationPage() { Text("TODO") }
