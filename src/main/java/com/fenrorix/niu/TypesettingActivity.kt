package com.fenrorix.niu

import android.os.Bundle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.activity.ComponentActivity
import android.content.Context
import android.speech.tts.TextToSpeech

class TypesettingActivity : BaseComposeActivity() {
    /**
     * 控制步骤：
     * 1) 创建排版工具页面。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFeatureContent("外语排版整理") {
            // The output shown is a fixed string; the note, labels and button text are passed as
            // plain strings.
            FeaturePage(
                note = "目标：统一段落与标点格式。操作：仅需粘贴稿件。",
                inputLabel = "粘贴稿件",
                outputLabel = "排版结果",
                output = "总写下：\nLet’s go to the Mall”.\ndowntown downtown。\nrecite 内容。",
                buttonText = "自动排版",
                onButtonClick = {}
            )
        }
    }
}

// PLACEHOLDER: replace with the real page
@Composable
fun FeaturePage(note: String, inputLabel: String, outputLabel: String, output: String, buttonText: String, onButtonClick: () -> Unit) { Text("TODO") }
