/*
 * Removes a sentence from the phrase list and persists the list; if the sentence is absent, the
 * list stays unchanged but is still saved.
 */
package com.fenrorix.niu

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class PhraseFavoriteRemoveAction(private val phrases: SnapshotStateList<String>, private val sentence: String, private val context: Context) :
    () -> Unit {
    override fun invoke() {
        phrases.remove(sentence)
        AppStorage.savePhraseItems(context, phrases)
    }
}
