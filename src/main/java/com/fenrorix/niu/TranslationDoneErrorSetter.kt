/*
 * Stores the error message from a finished translation run into the shared error state.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableState

internal class TranslationDoneErrorSetter(
    private val errorMsg: MutableState<String>
) : (String) -> Unit {
    override fun invoke(message: String) {
        errorMsg.value = message
    }
}
