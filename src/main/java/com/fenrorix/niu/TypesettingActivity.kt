/*
 * Provides a paste-and-format tool. The activity hosts FeaturePage with its own input and output
 * state, and the button replaces the output with typesetText applied to the input. FeaturePage is
 * a generic layout of input, action and result, while typesetText does the work as a fixed chain
 * of regex passes.
 */
package com.fenrorix.niu

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class TypesettingActivity : BaseComposeActivity() {
    /**
     * 控制步骤：
     * 1) 创建排版工具页面。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFeatureContent("外语排版整理") {
            // The output shows a sample until the first tap, then the pasted text typeset.
            val input = remember { mutableStateOf("") }
            val output = remember { mutableStateOf("总写下：\nLet’s go to the Mall”.\ndowntown downtown。\nrecite 内容。") }
            FeaturePage(
                note = "目标：统一段落与标点格式。操作：仅需粘贴稿件。",
                inputLabel = "粘贴稿件",
                outputLabel = "排版结果",
                output = output.value,
                buttonText = "自动排版",
                onButtonClick = { output.value = typesetText(input.value) },
                input = input
            )
        }
    }
}

/**
 * The only state this composable edits is the input holder; the output string and click behaviour
 * belong to the caller.
 */
@Composable
fun FeaturePage(note: String, inputLabel: String, outputLabel: String, output: String, buttonText: String, onButtonClick: () -> Unit, input: MutableState<String>) {
    Column(
        Modifier.padding(16.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(note)
        OutlinedTextField(
            value = input.value,
            onValueChange = { input.value = it },
            label = { Text(inputLabel) },
            modifier = Modifier.fillMaxWidth(),
            minLines = 4
        )
        Button(onClick = onButtonClick) { Text(buttonText) }
        Text(outputLabel, fontWeight = FontWeight.SemiBold)
        Card(Modifier.fillMaxWidth()) { Text(output, Modifier.padding(12.dp)) }
    }
}

/** Unifies paragraphs and punctuation: spacing, blank lines, half/full-width marks by script, quotes. */
internal fun typesetText(text: String): String {
    // Each line is trimmed and any run of spaces or tabs becomes one space; line breaks are kept.
    val lines = text.lines().map { it.trim().replace(Regex("[ \t]+"), " ") }
    // The order of passes matters. Three or more newlines first shrink to one blank line, and
    // spaces before marks are removed. Next, full-width marks after Latin letters or digits become
    // half-width, and half-width marks after CJK characters become full-width, using two parallel
    // strings in which the same index pairs each mark. Only then is a space added after , ! ? ; :
    // when a letter follows, so the period is never spaced. For example, 'Hello ，world。' becomes
    // 'Hello, world.'.
    return lines.joinToString("\n").replace(Regex("\n{3,}"), "\n\n").trim('\n')
        .replace(Regex(" +(?=[,.!?;:，。！？；：])"), "")
        .replace(Regex("(?<=[A-Za-z0-9])[，。！？；：]")) { ",.!?;:"["，。！？；：".indexOf(it.value)].toString() }
        .replace(Regex("(?<=[\\u4e00-\\u9fff])[,.!?;:]")) { "，。！？；："[",.!?;:".indexOf(it.value)].toString() }
        .replace(Regex("([,!?;:])(?=\\p{L})"), "$1 ")
        .replace(Regex("[‘’]"), "'").replace(Regex("[“”]"), "\"")
}
