/*
 * Adds today's check-in to storage and to the shared list, only when the list does not already
 * hold it.
 */
package com.fenrorix.niu

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class CheckInTodayAction(private val checkins: SnapshotStateList<String>, private val today: String, private val context: Context) :
    () -> Unit {
    override fun invoke() {
        // Repeat calls with the same today value change nothing.
        if (!checkins.contains(today)) {
            AppStorage.addTodayCheckIn(context, today)
            checkins.add(today)
        }
    }
}
