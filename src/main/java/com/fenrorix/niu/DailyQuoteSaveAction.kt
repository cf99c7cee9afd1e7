/*
 * Saves the quote at the current index into the shared phrase list and persists the whole list,
 * skipping a quote that is already saved.
 */
package com.fenrorix.niu

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class DailyQuoteSaveAction(
    private val list: SnapshotStateList<String>,
    private val quotes: List<String>,
    private val context: Context,
    private val idx: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        // idx.value must lie within quotes; for example, idx 2 with three quotes saves quotes[2].
        if (!list.contains(quotes[idx.value])) {
            list.add(quotes[idx.value])
            AppStorage.savePhraseItems(context, list)
        }
    }
}
