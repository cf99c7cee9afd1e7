package com.fenrorix.niu

/**
 * 翻译缓存的单条记录结构。
 */
data class TranslationCacheItem(
    val src: String,
    val from: String,
    val to: String,
    val dst: String
)
