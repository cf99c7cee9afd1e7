package com.fenrorix.niu

/**
 * Both fields default to null.
 */
internal data class TranslationApiResponse(
    val result: TranslationApiResult? = null,
    val error: String? = null
)
