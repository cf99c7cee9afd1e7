/*
 * Shows one quote from a fixed list, steps to the next quote, and saves the shown quote to the
 * phrase list. The saved phrases are read from AppStorage once into a state list.
 * DailyQuoteSaveAction receives that list, the quotes, the activity and the current index. The
 * button label checks the same list to show whether the current quote is already saved.
 */
package com.fenrorix.niu

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.LocalDate

class DailyQuoteActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFeatureContent(title = "每日一句外语") { DailyQuotePage(this@DailyQuoteActivity) }
    }
}

/**
 * Each entry holds the English sentence followed by its Chinese. The whole string is what gets
 * compared with the saved phrases.
 */
private val dailyQuotes = listOf(
    "Practice makes perfect. 熟能生巧。",
    "Where there is a will, there is a way. 有志者，事竟成。",
    "Knowledge is power. 知识就是力量。",
    "Rome was not built in a day. 罗马不是一天建成的。",
    "Never put off till tomorrow what you can do today. 今日事，今日毕。"
)

@Composable
fun DailyQuotePage(activity: ComponentActivity) {
    val list = remember { mutableStateListOf(*AppStorage.getPhraseItems(activity).toTypedArray()) }
    // Each day starts from its own quote.
    val idx = remember { mutableStateOf(LocalDate.now().dayOfYear % dailyQuotes.size) }
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Card(Modifier.fillMaxWidth()) { Text(dailyQuotes[idx.value], Modifier.padding(16.dp)) }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The index wraps around: from index 4, "下一句" goes back to 0.
            Button(onClick = { idx.value = (idx.value + 1) % dailyQuotes.size }) { Text("下一句") }
            Button(onClick = DailyQuoteSaveAction(list, dailyQuotes, activity, idx)) {
                // Because contains compares whole strings, a saved phrase with different spacing
                // would not count as this quote.
                Text(if (list.contains(dailyQuotes[idx.value])) "已收藏" else "收藏到短句")
            }
        }
    }
}
