/*
 * Copies a translation error message into the shared error state unchanged.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableState

internal class TranslationErrorSetter(
    private val errorMsg: MutableState<String>
) : (String) -> Unit {
    override fun invoke(message: String) {
        errorMsg.value = message
    }
}
