/*
 * Resets the feedback form by hiding the success state and emptying both the content and contact
 * fields.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableState

internal class FeedbackResetAction(
    private val showSuccess: MutableState<Boolean>,
    private val content: MutableState<String>,
    private val contact: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        showSuccess.value = false
        content.value = ""
        contact.value = ""
    }
}
