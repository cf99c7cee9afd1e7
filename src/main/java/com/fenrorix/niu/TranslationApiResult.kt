package com.fenrorix.niu

/**
 * File-private; all four fields are non-null and have no defaults.
 */
private data class TranslationApiResult(
    val src: String,
    val dst: String,
    val from: String,
    val to: String
)
