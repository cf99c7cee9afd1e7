/*
 * Passes each loading flag from a translation run straight into the shared loading state.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableState

internal class TranslationDoneLoadingSetter(
    private val loading: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        loading.value = value
    }
}
