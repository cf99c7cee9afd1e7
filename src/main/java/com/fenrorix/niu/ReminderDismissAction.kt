/*
 * Closes the reminder dialog and leaves the interval and status text unchanged.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableState

class ReminderDismissAction(private val showDialogState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() = writeReminderShowDialog(showDialogState, false)
}
