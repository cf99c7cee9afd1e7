package com.fenrorix.niu

/**
 * All four fields are non-null and have no defaults.
 */
internal data class TranslationApiResult(
    val src: String,
    val dst: String,
    val from: String,
    val to: String
)
