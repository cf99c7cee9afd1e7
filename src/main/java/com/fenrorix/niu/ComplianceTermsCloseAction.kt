/*
 * Hides the terms dialog by setting showTerms to false, as ComplianceTermsDismissAction does.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableState

internal class ComplianceTermsCloseAction(private val showTerms: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showTerms.value = false
    }
}
