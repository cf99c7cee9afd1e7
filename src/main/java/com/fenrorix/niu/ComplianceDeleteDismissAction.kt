/*
 * Hides the delete dialog by setting the shared showDelete flag to false.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableState

internal class ComplianceDeleteDismissAction(private val showDelete: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showDelete.value = false
    }
}
