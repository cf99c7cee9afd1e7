/*
 * Hides the privacy dialog by setting the shared showPrivacy flag to false.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableState

internal class CompliancePrivacyDismissAction(private val showPrivacy: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showPrivacy.value = false
    }
}
