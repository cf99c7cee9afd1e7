/*
 * Hides the permission dialog by setting the shared showPermission flag to false.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableState

internal class CompliancePermissionDismissAction(private val showPermission: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showPermission.value = false
    }
}
