/*
 * Fills a lazy list with one full-width clickable card per string in a snapshot state list. The
 * class itself is a function over LazyListScope, so it can stand wherever list content is
 * expected, and it hands each card's click handler and body to vocabularyItemClick and
 * vocabularyItemContent.
 */
package com.fenrorix.niu

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

/**
 * The list, context, scope and snackbar host are kept only to pass on to each item's click
 * handler.
 */
internal class VocabularyListContent(
    private val list: SnapshotStateList<String>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // No key is given, so rows are matched by position.
        lazyListScope.items(items = list) { item ->
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = vocabularyItemClick(
                        list, item, context, scope, snackbarHostState
                    )),
                content = vocabularyItemContent(item)
            )
        }
    }
}
