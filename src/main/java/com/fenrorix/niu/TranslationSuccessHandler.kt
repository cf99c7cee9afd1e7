/*
 * Applies a translation result to UI state and records it. It sets the translated text, languages
 * and examples the same way as TranslationDoneResultHandler. It then marks the normalized input as
 * last requested and refreshes the visible history from storage.
 */
package com.fenrorix.niu

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import java.util.Locale

internal class TranslationSuccessHandler(
    private val fallbackExamplesDb: Map<String, List<String>>,
    private val normalized: String,
    private val context: Context,
    private val historyItems: SnapshotStateList<String>,
    private val translated: MutableState<String>,
    private val sourceLang: MutableState<String>,
    private val targetLang: MutableState<String>,
    private val examples: MutableState<List<String>>,
    private val lastRequestedText: MutableState<String>
) : (TranslationApiResult) -> Unit {
    override fun invoke(result: TranslationApiResult) {
        translated.value = result.dst
        sourceLang.value = result.from
        targetLang.value = result.to
        val src = result.src.lowercase(Locale.getDefault())
        val dst = result.dst.lowercase(Locale.getDefault())
        examples.value = fallbackExamplesDb[src]
            ?: fallbackExamplesDb[dst]
            ?: listOf("API 翻译成功，当前词条暂无本地例句。")
        lastRequestedText.value = normalized
        // Unlike requestTranslation, this writes history without checking whether the translation
        // is blank.
        AppStorage.addTranslationHistory(context, normalized, result.dst)
        historyItems.clear()
        historyItems.addAll(AppStorage.getTranslationHistory(context))
    }
}
