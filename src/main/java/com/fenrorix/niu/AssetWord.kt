package com.fenrorix.niu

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
