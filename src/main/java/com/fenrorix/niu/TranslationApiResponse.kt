package com.fenrorix.niu

/**
 * Both fields default to null; private, so visible only in this file.
 */
private data class TranslationApiResponse(
    val result: TranslationApiResult? = null,
    val error: String? = null
)
