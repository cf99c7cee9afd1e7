/*
 * Confirms the reminder dialog: it reads and bounds the interval, requests permission with it,
 * writes the status text and closes the dialog.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableState

class ReminderConfirmAction(private val askPermission: (Int) -> Unit, private val intervalState: MutableState<String>, private val activeTextState: MutableState<String>, private val showDialogState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Invalid input falls back to 6 hours; valid input is clamped to 1..48
        val interval = readReminderInterval(intervalState).toIntOrNull()?.coerceIn(1, 48) ?: 6
        askPermission(interval)
        // The status text is written as soon as askPermission returns, without checking its
        // outcome.
        writeReminderActiveText(activeTextState, "已开启：每 $interval 小时提醒一次")
        writeReminderShowDialog(showDialogState, false)
    }
}
