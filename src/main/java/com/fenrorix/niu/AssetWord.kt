package com.fenrorix.niu

import android.content.Context
import com.google.gson.Gson

/**
 * Only the phonetic fields have defaults; name, trans and level are required.
 */
data class AssetWord(
    val name: String,
    val trans: List<String>,
    val usphone: String = "",
    val ukphone: String = "",
    val level: String
)

private var assetWords: List<AssetWord>? = null

/**
 * The word corpus that ships in assets/words.json, read once and kept for the process.
 */
fun loadAssetWords(context: Context): List<AssetWord> = assetWords ?: context.assets.open("words.json")
    .reader()
    .use { Gson().fromJson(it, Array<AssetWord>::class.java).toList() }
    .also { assetWords = it }
