/*
 * Sets the shared loading flag to the given value on each call.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableState

internal class TranslationLoadingSetter(
    private val loading: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        loading.value = value
    }
}
