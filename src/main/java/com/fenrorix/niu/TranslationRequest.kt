package com.fenrorix.niu

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal suspend fun requestTranslation(
    context: android.content.Context,
    normalized: String,
    target: String,
    historyItems: SnapshotStateList<String>,
    loading: MutableState<Boolean>,
    errorMsg: MutableState<String>,
    hitCache: MutableState<Boolean>,
    fallbackExamplesDb: Map<String, List<String>>,
    translated: MutableState<String>,
    sourceLang: MutableState<String>,
    targetLang: MutableState<String>,
    examples: MutableState<List<String>>,
    lastRequestedText: MutableState<String>
) {
    val success = executeTranslate(
        context,
        normalized,
        target,
        TranslationDoneLoadingSetter(loading),
        TranslationDoneErrorSetter(errorMsg),
        TranslationDoneHitCacheSetter(hitCache),
        TranslationDoneResultHandler(
            fallbackExamplesDb = fallbackExamplesDb,
            translated = translated,
            sourceLang = sourceLang,
            targetLang = targetLang,
            examples = examples
        )
    )
    if (success) {
        // Set on any successful call, even when the translation is blank.
        lastRequestedText.value = normalized
        // History is saved only when there is a non-blank translation. The list is then reloaded
        // from storage, not appended, so it mirrors what AppStorage kept.
        if (translated.value.isNotBlank()) {
            AppStorage.addTranslationHistory(context, normalized, translated.value)
            historyItems.clear()
            historyItems.addAll(AppStorage.getTranslationHistory(context))
        }
    }
}

// PLACEHOLDER
internal suspend fun executeTranslate(context: android.content.Context, text: String, target: String, setLoading: (Boolean) -> Unit, setError: (String) -> Unit, setHitCache: (Boolean) -> Unit, onResult: (TranslationApiResult) -> Unit): Boolean = false
