/*
 * Hides the third-party dialog by setting the shared showThirdParty flag to false.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableState

internal class ComplianceThirdPartyDismissAction(private val showThirdParty: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showThirdParty.value = false
    }
}
