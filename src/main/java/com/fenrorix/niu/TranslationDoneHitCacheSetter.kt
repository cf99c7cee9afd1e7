/*
 * Records in shared state whether a translation was answered from the cache.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableState

internal class TranslationDoneHitCacheSetter(
    private val hitCache: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        hitCache.value = value
    }
}
