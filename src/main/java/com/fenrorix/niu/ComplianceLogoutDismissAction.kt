/*
 * Hides the logout dialog by setting the shared showLogoutInfo flag to false.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableState

internal class ComplianceLogoutDismissAction(private val showLogoutInfo: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showLogoutInfo.value = false
    }
}
