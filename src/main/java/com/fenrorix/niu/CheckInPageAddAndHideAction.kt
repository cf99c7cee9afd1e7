/*
 * Records today's check-in at most once, then closes the suggestion dialog by setting its shared
 * flag to false.
 */
package com.fenrorix.niu

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class CheckInPageAddAndHideAction(
    private val checkins: SnapshotStateList<String>,
    private val today: String,
    private val context: Context,
    private val showSuggestDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The contains check prevents both a second stored record and a duplicate list entry; the
        // dialog still closes.
        if (!checkins.contains(today)) {
            AppStorage.addTodayCheckIn(context, today)
            checkins.add(today)
        }
        showSuggestDialog.value = false
    }
}
