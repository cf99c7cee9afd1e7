/*
 * Publishes a translation result into UI state: the translated text, the source and target
 * languages, and a list of local example sentences.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableState
import java.util.Locale

internal class TranslationDoneResultHandler(
    private val fallbackExamplesDb: Map<String, List<String>>,
    private val translated: MutableState<String>,
    private val sourceLang: MutableState<String>,
    private val targetLang: MutableState<String>,
    private val examples: MutableState<List<String>>
) : (TranslationApiResult) -> Unit {
    override fun invoke(result: TranslationApiResult) {
        translated.value = result.dst
        sourceLang.value = result.from
        targetLang.value = result.to
        val src = result.src.lowercase(Locale.getDefault())
        val dst = result.dst.lowercase(Locale.getDefault())
        // Lookup tries the lowercased source first, then the lowercased translation, else a
        // one-line notice; source "Apple" checks key "apple" before anything else.
        examples.value = fallbackExamplesDb[src]
            ?: fallbackExamplesDb[dst]
            ?: listOf("API 翻译成功，当前词条暂无本地例句。")
    }
}
