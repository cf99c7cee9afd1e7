/*
 * Shows one favorited phrase as a full-width clickable card. A tap removes that phrase from the
 * shared phrase list through PhraseFavoriteRemoveAction, then shows a short toast.
 */
package com.fenrorix.niu

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier

class PhraseFavoriteItem(private val items: List<String>, private val phrases: SnapshotStateList<String>, private val context: Context) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The phrase is read when the card is composed, and the click handler captures that value,
        // so a tap removes the phrase shown rather than whatever later sits at this index.
        val p = items[index]
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { PhraseFavoriteRemoveAction(phrases, p, context)(); Toast.makeText(context, "已取消收藏", Toast.LENGTH_SHORT).show() }
        ) {
            // PhraseFavoriteText builds the card body and is invoked with the card's content
            // scope.
            PhraseFavoriteText(p)(this)
        }
    }
}
