/*
 * Runs one translation for the UI. requestTranslation wires shared Compose state into the
 * callbacks of executeTranslate, which answers from the local cache or calls the web API and
 * caches the reply. On success, requestTranslation marks the text as last requested. When the
 * translation is not blank, it also adds the pair to stored history and reloads the visible
 * history list from storage. Callbacks run in the caller's context; only the HTTP exchange moves
 * to the IO dispatcher.
 */
package com.fenrorix.niu

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.gson.Gson
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun requestTranslation(
    context: Context,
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
    // Nothing is recorded on failure, so lastRequestedText keeps its previous value.
    if (success) {
        lastRequestedText.value = normalized
        if (translated.value.isNotBlank()) {
            AppStorage.addTranslationHistory(context, normalized, translated.value)
            // The list is rebuilt rather than appended to, so it matches exactly what
            // getTranslationHistory returns after the add.
            historyItems.clear()
            historyItems.addAll(AppStorage.getTranslationHistory(context))
        }
    }
}

/**
 * Cache first; otherwise asks the translation web API (address from the `niu.translate.url`
 * property, so runs and tests can point it at the stand-in in stubs/) and caches the result.
 * Returns false, with the error text set, on an API error, a bad HTTP status or no connection.
 */
internal suspend fun executeTranslate(
    context: Context,
    text: String,
    target: String,
    setLoading: (Boolean) -> Unit,
    setError: (String) -> Unit,
    setHitCache: (Boolean) -> Unit,
    onResult: (TranslationApiResult) -> Unit
): Boolean {
    val cached = AppStorage.getTranslationCache(context, text, target)
    // A cache hit never touches setLoading, so the loading flag stays as it was for cached text.
    setHitCache(cached != null)
    if (cached != null) {
        onResult(TranslationApiResult(cached.src, cached.dst, cached.from, cached.to))
        return true
    }
    setLoading(true)
    try {
        val response = withContext(Dispatchers.IO) {
            // A JVM system property, read on every request, overrides the default endpoint.
            val baseUrl = System.getProperty("niu.translate.url") ?: "https://apis.tianapi.com/fanyi/index"
            // Each value is form-encoded, so text "hello world" with target "en" gives
            // text=hello+world&to=en after the key pair.
            val query = listOf("key" to BuildConfig.TIAN_API_KEY, "text" to text, "to" to target)
                .joinToString("&") { (name, value) -> name + "=" + URLEncoder.encode(value, "UTF-8") }
            val connection = URL("$baseUrl?$query").openConnection() as HttpURLConnection
            try {
                // A non-200 status becomes an IOException, so it takes the same error path as a
                // lost connection.
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    throw IOException("HTTP ${connection.responseCode}")
                }
                // Parsing happens inside the inner try, so the connection is disconnected only
                // after the body has been read.
                Gson().fromJson(connection.inputStream.bufferedReader().readText(), TranslationApiResponse::class.java)
            } finally {
                connection.disconnect()
            }
        }
        val result = response.result
        // A missing result field means the API reported an error, and nothing is cached in that
        // case.
        if (result == null) {
            setError("翻译失败：${response.error}")
            return false
        }
        // Only successful results are written to the cache, and this happens before the UI
        // callback runs.
        AppStorage.saveTranslationCache(context, text, result.to, result.from, result.dst)
        onResult(result)
        return true
    } catch (e: IOException) {
        setError("翻译请求失败：${e.message}")
        return false
    } finally {
        // Runs on every path after loading was set, including both false returns, so the flag is
        // always cleared.
        setLoading(false)
    }
}
