/*
 * Sets the shared cache-hit flag to the given value on each call.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableState

internal class TranslationHitCacheSetter(
    private val hitCache: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        hitCache.value = value
    }
}
