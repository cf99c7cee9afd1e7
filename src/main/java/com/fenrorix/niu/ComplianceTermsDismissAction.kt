/*
 * Hides the terms dialog by setting the shared showTerms flag to false.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableState

internal class ComplianceTermsDismissAction(private val showTerms: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showTerms.value = false
    }
}
