/*
 * Keeps the app's learning and usage state in one private SharedPreferences file, flattening each
 * collection into a single string. Vocabulary, phrases, history, wrong words and recent or pinned
 * features are stored as newline-joined lines, check-ins as sorted comma-joined dates, and
 * counters or timestamps as "key::value" lines; practiced words and favorites use native string
 * sets. Methods that append or toggle read the stored value, change an in-memory copy and write it
 * back with apply(), so the write happens asynchronously and a read-then-write pair is not atomic
 * across threads. Counts, streaks and rankings are recomputed from the stored strings on each
 * call.
 */
package com.fenrorix.niu

import android.content.Context
import android.content.SharedPreferences
import java.time.LocalDate
import java.util.Locale

object AppStorage {
    private const val PREF_NAME = "niu_learning_prefs"
    private const val KEY_VOCAB = "vocab_items"
    private const val KEY_PHRASE = "phrase_items"
    private const val KEY_CHECKIN = "checkin_dates"
    private const val KEY_TIMER = "timer_seconds"
    private const val KEY_TRANSLATION_CACHE_PREFIX = "translation_cache_"
    private const val KEY_TRANSLATION_HISTORY = "translation_history"
    private const val KEY_WRONG_WORDS = "wrong_words"
    private const val KEY_WRONG_WORD_COUNTS = "wrong_word_counts"
    private const val KEY_DAILY_PRACTICE = "daily_practice_"
    private const val KEY_DAILY_POOL = "daily_pool_"
    private const val KEY_RECENT_FEATURES = "recent_features"
    private const val KEY_PINNED_FEATURES = "pinned_features"
    private const val KEY_TOOL_FAVORITES = "tool_favorites"
    private const val KEY_HOME_GUIDE_SHOWN = "home_guide_shown"
    private const val KEY_POLICY_ACCEPTED = "policy_accepted"
    private const val KEY_POLICY_ACCEPTED_AT = "policy_accepted_at"
    private const val KEY_FEATURE_USAGE = "feature_usage"
    private const val KEY_FEATURE_LAST_USED = "feature_last_used"

    /**
     * Looked up on every call instead of held in a field, so the object needs no initialisation
     * order; Android returns the same instance for the same name within a process.
     */
    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun getVocabularyItems(context: Context): List<String> {
        // With the empty default, a missing key splitting "" gives one blank element, which the
        // filter drops, so the result is an empty list.
        val raw = prefs(context).getString(KEY_VOCAB, "")!!
        return raw.split("\n").filter { it.isNotBlank() }
    }

    /**
     * An item containing a newline comes back as separate entries on the next read, and blank
     * items are dropped.
     */
    fun saveVocabularyItems(context: Context, items: List<String>) {
        prefs(context).edit().putString(KEY_VOCAB, items.joinToString("\n")).apply()
    }

    fun getPhraseItems(context: Context): List<String> {
        val raw = prefs(context).getString(KEY_PHRASE, "")!!
        return raw.split("\n").filter { it.isNotBlank() }
    }

    fun savePhraseItems(context: Context, items: List<String>) {
        prefs(context).edit().putString(KEY_PHRASE, items.joinToString("\n")).apply()
    }

    /**
     * Going through a set makes a second check-in on the same day a no-op; for the ISO strings
     * that LocalDate parses, lexical sorting is chronological.
     */
    fun addTodayCheckIn(context: Context, today: String) {
        val set = getCheckInDates(context).toMutableSet()
        set.add(today)
        prefs(context).edit().putString(KEY_CHECKIN, set.sorted().joinToString(",")).apply()
    }

    fun getCheckInDates(context: Context): List<String> {
        val raw = prefs(context).getString(KEY_CHECKIN, "")!!
        return raw.split(",").filter { it.isNotBlank() }
    }

    /**
     * Entries that fail to parse are ignored. The streak ends at the latest check-in, not at
     * today: days 1, 2, 4 give 1, and days 1, 2, 3 give 3 however long ago day 3 was.
     */
    fun getCheckInStreakDays(context: Context): Int {
        val dates = getCheckInDates(context)
            .mapNotNull { raw -> runCatching { LocalDate.parse(raw) }.getOrNull() }
            .sorted()
        if (dates.isEmpty()) return 0
        // Count consecutive days backwards from the latest check-in
        var streak = 1
        for (i in dates.size - 1 downTo 1) {
            val curr = dates[i]
            val prev = dates[i - 1]
            if (prev.plusDays(1) == curr) streak++ else break
        }
        return streak
    }

    /**
     * Overwrites the value, so the caller passes the accumulated total rather than an increment.
     */
    fun saveTotalStudySeconds(context: Context, total: Long) {
        prefs(context).edit().putLong(KEY_TIMER, total).apply()
    }

    fun getTotalStudySeconds(context: Context): Long = prefs(context).getLong(KEY_TIMER, 0L)

    fun getWordCount(context: Context): Int = getVocabularyItems(context).size

    fun getCheckInCount(context: Context): Int = getCheckInDates(context).size

    fun saveTranslationCache(
        context: Context,
        text: String,
        to: String,
        from: String,
        dst: String
    ) {
        val norm = text.trim().lowercase(Locale.ROOT)
        // The key combines the target language with the hash of the trimmed, lowercased text, so
        // "Hello " and "hello" map to the same slot; the source language is not in the key, so a
        // later save overwrites it whatever the source.
        val key = KEY_TRANSLATION_CACHE_PREFIX + to + "_" + norm.hashCode()
        // Stored as tab-separated: source, from, to, translation
        val value = listOf(text.trim(), from, to, dst).joinToString("\t")
        prefs(context).edit().putString(key, value).apply()
    }

    fun getTranslationCache(context: Context, text: String, to: String): TranslationCacheItem? {
        val norm = text.trim().lowercase(Locale.ROOT)
        val key = KEY_TRANSLATION_CACHE_PREFIX + to + "_" + norm.hashCode()
        val raw = prefs(context).getString(key, null) ?: return null
        val parts = raw.split("\t")
        // A translation containing a tab splits into more parts, and parts[3] then holds only the
        // text before that tab.
        if (parts.size < 4) return null
        // Compared case-sensitively with the trimmed input, so a slot saved for "Hello" misses a
        // lookup for "hello" even though both produce the same key; this also rejects hash
        // collisions.
        if (parts[0] != text.trim()) return null
        return TranslationCacheItem(parts[0], parts[1], parts[2], parts[3])
    }

    fun getTranslationHistory(context: Context): List<String> {
        val raw = prefs(context).getString(KEY_TRANSLATION_HISTORY, "")!!
        return raw.split("\n").filter { it.isNotBlank() }
    }

    /**
     * Removing an identical record first moves a repeat to the front instead of duplicating it;
     * only the 50 newest records are kept.
     */
    fun addTranslationHistory(context: Context, src: String, dst: String) {
        val record = "${src.trim()} => ${dst.trim()}"
        val current = getTranslationHistory(context).toMutableList()
        current.remove(record)
        current.add(0, record)
        if (current.size > 50) {
            current.subList(50, current.size).clear()
        }
        prefs(context).edit().putString(KEY_TRANSLATION_HISTORY, current.joinToString("\n")).apply()
    }

    fun getWrongWords(context: Context): List<String> {
        val raw = prefs(context).getString(KEY_WRONG_WORDS, "")!!
        return raw.split("\n").filter { it.isNotBlank() }
    }

    /**
     * Entries are stored trimmed, so " cat" and "cat" dedupe to one entry at the front; the list
     * is capped at 200 entries.
     */
    fun addWrongWord(context: Context, word: String) {
        if (word.isBlank()) return
        val list = getWrongWords(context).toMutableList()
        list.remove(word.trim())
        list.add(0, word.trim())
        if (list.size > 200) list.subList(200, list.size).clear()
        prefs(context).edit().putString(KEY_WRONG_WORDS, list.joinToString("\n")).apply()
    }

    /**
     * Updates two stores: the list keeps the word's original casing, but the count map is keyed in
     * lowercase, so "Cat" and "cat" appear as two entries in the list and share one count.
     */
    fun recordWrongWord(context: Context, word: String) {
        if (word.isBlank()) return
        addWrongWord(context, word)
        val map = getWrongWordCountMap(context).toMutableMap()
        val key = word.trim().lowercase(Locale.ROOT)
        map[key] = (map[key] ?: 0) + 1
        saveWrongWordCountMap(context, map)
    }

    fun getWrongWordRanked(context: Context): List<Pair<String, Int>> {
        // The sort is stable, so words with equal counts keep the order in which their lines were
        // stored.
        return getWrongWordCountMap(context).toList().sortedByDescending { it.second }
    }

    /**
     * One string set per date key; words are lowercased, so practising the same word twice on a
     * day counts once.
     */
    fun markPracticedToday(context: Context, date: String, word: String) {
        if (word.isBlank()) return
        val key = KEY_DAILY_PRACTICE + date
        // Copied because the set returned by getStringSet must not be modified in place; writing
        // back a new set also makes the change persist.
        val set = prefs(context).getStringSet(key, emptySet())!!.toMutableSet()
        set.add(word.trim().lowercase(Locale.ROOT))
        prefs(context).edit().putStringSet(key, set).apply()
    }

    fun getPracticedCountByDate(context: Context, date: String): Int {
        val key = KEY_DAILY_PRACTICE + date
        return prefs(context).getStringSet(key, emptySet())!!.size
    }

    fun getPracticedWordsByDate(context: Context, date: String): Set<String> {
        val key = KEY_DAILY_PRACTICE + date
        // Returns the stored set itself, so callers should treat it as read-only.
        return prefs(context).getStringSet(key, emptySet()) ?: emptySet()
    }

    /**
     * The pool is fixed per date and level: once stored, later calls return it unchanged even if
     * the candidates differ. The size is clamped, so 12 distinct candidates with size 20 give 12
     * words.
     */
    fun getOrCreateDailyPool(
        context: Context,
        date: String,
        levelKey: String,
        candidates: List<String>,
        size: Int = 20
    ): List<String> {
        // Returns empty before checking storage, so an empty candidate list hides any stored pool
        // for that day.
        if (candidates.isEmpty()) return emptyList()
        val poolKey = "$KEY_DAILY_POOL${date}_$levelKey"
        val existing = prefs(context).getString(poolKey, null)
        if (!existing.isNullOrBlank()) {
            return existing.split("\n").filter { it.isNotBlank() }
        }
        val shuffled = candidates.distinct().shuffled()
        val generated = shuffled.take(size.coerceAtMost(shuffled.size))
        prefs(context).edit().putString(poolKey, generated.joinToString("\n")).apply()
        return generated
    }

    // Lines of "word::count"
    private fun getWrongWordCountMap(context: Context): Map<String, Int> {
        val raw = prefs(context).getString(KEY_WRONG_WORD_COUNTS, "") ?: ""
        if (raw.isBlank()) return emptyMap()
        return raw.split("\n")
            .mapNotNull { line ->
                val parts = line.split("::")
                if (parts.size != 2) return@mapNotNull null
                val word = parts[0].trim()
                val count = parts[1].toIntOrNull() ?: return@mapNotNull null
                if (word.isBlank()) null else word to count
            }
            .toMap()
    }

    private fun saveWrongWordCountMap(context: Context, data: Map<String, Int>) {
        val raw = data.entries.joinToString("\n") { "${it.key}::${it.value}" }
        prefs(context).edit().putString(KEY_WRONG_WORD_COUNTS, raw).apply()
    }

    fun getRecentFeatures(context: Context): List<String> {
        val raw = prefs(context).getString(KEY_RECENT_FEATURES, "")!!
        return raw.split("\n").filter { it.isNotBlank() }
    }

    /**
     * Matching is exact and untrimmed; the list keeps the 8 most recent titles.
     */
    fun pushRecentFeature(context: Context, featureTitle: String) {
        if (featureTitle.isBlank()) return
        val current = getRecentFeatures(context).toMutableList()
        current.remove(featureTitle)
        current.add(0, featureTitle)
        if (current.size > 8) current.subList(8, current.size).clear()
        prefs(context).edit().putString(KEY_RECENT_FEATURES, current.joinToString("\n")).apply()
    }

    fun getPinnedFeatures(context: Context): List<String> {
        val raw = prefs(context).getString(KEY_PINNED_FEATURES, "")!!
        return raw.split("\n").filter { it.isNotBlank() }
    }

    /**
     * A new pin goes to the front, so adding a seventh drops the oldest pin from the end.
     */
    fun togglePinnedFeature(context: Context, featureTitle: String) {
        if (featureTitle.isBlank()) return
        val current = getPinnedFeatures(context).toMutableList()
        if (current.contains(featureTitle)) {
            current.remove(featureTitle)
        } else {
            current.add(0, featureTitle)
            if (current.size > 6) current.subList(6, current.size).clear()
        }
        prefs(context).edit().putString(KEY_PINNED_FEATURES, current.joinToString("\n")).apply()
    }

    fun isHomeGuideShown(context: Context): Boolean = prefs(context).getBoolean(KEY_HOME_GUIDE_SHOWN, false)

    fun markHomeGuideShown(context: Context) {
        prefs(context).edit().putBoolean(KEY_HOME_GUIDE_SHOWN, true).apply()
    }

    /**
     * Removes every key, including policy acceptance and the home-guide flag, so both report false
     * afterwards.
     */
    fun clearAllUserData(context: Context) {
        prefs(context).edit().clear().apply()
    }

    fun isPolicyAccepted(context: Context): Boolean = prefs(context).getBoolean(KEY_POLICY_ACCEPTED, false)

    /**
     * Both values go through one editor, so the flag and the acceptance time are applied together.
     */
    fun markPolicyAccepted(context: Context, acceptedAt: String) {
        prefs(context)
            .edit()
            .putBoolean(KEY_POLICY_ACCEPTED, true)
            .putString(KEY_POLICY_ACCEPTED_AT, acceptedAt)
            .apply()
    }

    /**
     * Returns a fixed fallback text when no time is stored, for example after clearAllUserData.
     */
    fun getPolicyAcceptedAt(context: Context): String =
        prefs(context).getString(KEY_POLICY_ACCEPTED_AT, "未记录") ?: "未记录"

    /**
     * The counter and the last-used timestamp are keyed by the exact title and saved in one
     * editor, so the two maps stay in step.
     */
    fun recordFeatureUsage(context: Context, featureTitle: String) {
        if (featureTitle.isBlank()) return
        val usage = getFeatureUsageMap(context).toMutableMap()
        usage[featureTitle] = (usage[featureTitle] ?: 0) + 1
        val usageData = usage.entries.joinToString("\n") { "${it.key}::${it.value}" }

        val lastUsed = getFeatureLastUsedMap(context).toMutableMap()
        lastUsed[featureTitle] = System.currentTimeMillis()
        val lastUsedData = lastUsed.entries.joinToString("\n") { "${it.key}::${it.value}" }

        prefs(context).edit()
            .putString(KEY_FEATURE_USAGE, usageData)
            .putString(KEY_FEATURE_LAST_USED, lastUsedData)
            .apply()
    }

    fun getFeatureUsageMap(context: Context): Map<String, Int> {
        val raw = prefs(context).getString(KEY_FEATURE_USAGE, "") ?: ""
        if (raw.isBlank()) return emptyMap()
        return raw.split("\n")
            .mapNotNull { line ->
                val parts = line.split("::")
                if (parts.size != 2) return@mapNotNull null
                val key = parts[0].trim()
                val value = parts[1].toIntOrNull() ?: return@mapNotNull null
                if (key.isBlank()) null else key to value
            }
            .toMap()
    }

    /**
     * The stored set is returned directly, so callers should not modify it.
     */
    fun getToolFavorites(context: Context): Set<String> {
        return prefs(context).getStringSet(KEY_TOOL_FAVORITES, emptySet()) ?: emptySet()
    }

    /**
     * Favorites have no cap and no order, unlike pinned features.
     */
    fun toggleToolFavorite(context: Context, featureTitle: String) {
        if (featureTitle.isBlank()) return
        val current = getToolFavorites(context).toMutableSet()
        if (current.contains(featureTitle)) {
            current.remove(featureTitle)
        } else {
            current.add(featureTitle)
        }
        prefs(context).edit().putStringSet(KEY_TOOL_FAVORITES, current).apply()
    }

    /**
     * Parsed the same way as the usage map, except that values are epoch milliseconds read as
     * Long.
     */
    fun getFeatureLastUsedMap(context: Context): Map<String, Long> {
        val raw = prefs(context).getString(KEY_FEATURE_LAST_USED, "") ?: ""
        if (raw.isBlank()) return emptyMap()
        return raw.split("\n")
            .mapNotNull { line ->
                val parts = line.split("::")
                if (parts.size != 2) return@mapNotNull null
                val key = parts[0].trim()
                val value = parts[1].toLongOrNull() ?: return@mapNotNull null
                if (key.isBlank()) null else key to value
            }
            .toMap()
    }
}
