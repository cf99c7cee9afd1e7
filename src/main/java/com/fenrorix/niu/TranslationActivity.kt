/*
 * Provides a translation reference screen. The user enters text and picks a target language, and
 * the button launches requestTranslation in the page's coroutine scope with every state holder;
 * the page only renders what those holders contain. Blank input is rejected locally with a message
 * and never reaches the request.
 */
package com.fenrorix.niu

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

class TranslationActivity : BaseComposeActivity() {
    /**
     * 控制步骤：
     * 1) 创建翻译页面容器；
     * 2) 展示翻译页面。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFeatureContent("文本翻译参考") {
            TranslationPage()
        }
    }
}

// Local example sentences, keyed by the lowercased word or phrase.
private val fallbackExamplesDb = mapOf(
    "hello" to listOf("Hello, nice to meet you.", "She said hello to everyone."),
    "world" to listOf("The world is big.", "He wants to travel around the world."),
    "thank you" to listOf("Thank you for your help.")
)

@Composable
fun TranslationPage() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val text = remember { mutableStateOf("") }
    // The target code starts at zh; the chips below set it to zh or en, and the request receives
    // the value read at tap time.
    val target = remember { mutableStateOf("zh") }
    val loading = remember { mutableStateOf(false) }
    val errorMsg = remember { mutableStateOf("") }
    val hitCache = remember { mutableStateOf(false) }
    val translated = remember { mutableStateOf("") }
    val sourceLang = remember { mutableStateOf("") }
    val targetLang = remember { mutableStateOf("") }
    val examples = remember { mutableStateOf(listOf<String>()) }
    val lastRequestedText = remember { mutableStateOf("") }
    // History is copied from storage once into a snapshot list. The list is passed to
    // requestTranslation and rendered below, so any change to it recomposes the history section.
    val historyItems = remember { mutableStateListOf<String>().apply { addAll(AppStorage.getTranslationHistory(context)) } }

    Column(
        Modifier.verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        OutlinedTextField(
            value = text.value,
            onValueChange = { text.value = it },
            label = { Text("输入要翻译的文本") },
            modifier = Modifier.fillMaxWidth()
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            listOf("zh" to "译成中文", "en" to "译成英文").forEach { (code, label) ->
                FilterChip(selected = target.value == code, onClick = { target.value = code }, label = { Text(label) })
            }
        }
        // Trimming first means input of only spaces counts as empty. The error is cleared before
        // launching, so an old message does not sit beside a new result. The button stays disabled
        // while loading is true, which blocks a second request from being sent while one is in
        // progress.
        Button(
            onClick = {
                val normalized = text.value.trim()
                if (normalized.isEmpty()) {
                    errorMsg.value = "请输入要翻译的文本"
                } else {
                    errorMsg.value = ""
                    // The call suspends in the remembered scope, which is cancelled when the page
                    // leaves composition.
                    scope.launch {
                        requestTranslation(
                            context, normalized, target.value, historyItems, loading, errorMsg, hitCache,
                            fallbackExamplesDb, translated, sourceLang, targetLang, examples, lastRequestedText
                        )
                    }
                }
            },
            enabled = !loading.value
        ) { Text("翻译") }
        if (loading.value) CircularProgressIndicator()
        if (errorMsg.value.isNotEmpty()) Text(errorMsg.value, color = MaterialTheme.colorScheme.error)
        if (translated.value.isNotBlank()) {
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    // The card shows lastRequestedText rather than the live field, so edits made
                    // after translating do not relabel the shown result.
                    Text("原文：${lastRequestedText.value}")
                    Text("${sourceLang.value} → ${targetLang.value}")
                    Text(translated.value, style = MaterialTheme.typography.titleMedium)
                    if (hitCache.value) Text("来自缓存")
                    Row {
                        TextButton(onClick = CopyTranslationAction(context, translated)) { Text("复制") }
                        // Share receives both the input holder and the result holder, while copy
                        // receives only the result.
                        TextButton(onClick = ShareTranslationAction(context, text, translated)) { Text("分享") }
                    }
                    Text("例句")
                    examples.value.forEach { Text("• $it") }
                }
            }
        }
        Text("翻译历史", style = MaterialTheme.typography.titleMedium)
        // Each history line is a button that hands the line and the input holder to
        // SuggestionPickAction.
        historyItems.forEach { line ->
            TextButton(onClick = SuggestionPickAction(line, text)) { Text(line) }
        }
    }
}
