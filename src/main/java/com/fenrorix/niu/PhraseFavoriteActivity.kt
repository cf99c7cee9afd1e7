/*
 * Lists saved foreign-language phrases. The activity hosts PhraseFavoritePage, which copies
 * AppStorage.getPhraseItems into a snapshot state list and shows a header with either the count or
 * an empty message, followed by a LazyColumn with one row per entry. Row keys, content types and
 * row content come from PhraseFavoriteItemKey, PhraseFavoriteContentType and PhraseFavoriteItem,
 * and each is handed that same list.
 */
package com.fenrorix.niu

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class PhraseFavoriteActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFeatureContent("外语短句收藏") {
            PhraseFavoritePage(activity = this)
        }
    }
}

@Composable
fun PhraseFavoritePage(activity: ComponentActivity) {
    // Read from storage only on first composition; because the list is snapshot state, any later
    // change to it recomposes the header count and the row range.
    val phrases = remember { mutableStateListOf(*AppStorage.getPhraseItems(activity).toTypedArray()) }
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(if (phrases.isEmpty()) "还没有收藏的短句" else "共收藏 ${phrases.size} 句，点击可取消收藏")
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(
                phrases.size,
                key = PhraseFavoriteItemKey({ it }, phrases),
                contentType = PhraseFavoriteContentType(PhraseFavoriteDefaultContentType, phrases)
            ) { index -> PhraseFavoriteItem(phrases, phrases, activity)(this, index) }
        }
    }
}
