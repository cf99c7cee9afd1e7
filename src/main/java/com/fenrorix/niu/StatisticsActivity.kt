/*
 * Shows a read-only summary of learning data. Every figure is loaded from AppStorage once, when
 * the page enters composition, and drawn as a lazy list: a totals card followed by two sections,
 * each with a placeholder line when its list is empty.
 */
package com.fenrorix.niu

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.activity.ComponentActivity

class StatisticsActivity : BaseComposeActivity() {
    /**
     * 控制步骤：
     * 1) 创建统计页面容器；
     * 2) 展示统计页面。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFeatureContent("学习数据统计") {
            StatisticsPage(this)
        }
    }
}

@Composable
fun StatisticsPage(activity: ComponentActivity) {
    // Because remember has no keys, these values are read once per composition entry and are not
    // refreshed while the page stays open; reopening the screen reloads them.
    val wordCount = remember { AppStorage.getWordCount(activity) }
    val checkInCount = remember { AppStorage.getCheckInCount(activity) }
    val streakDays = remember { AppStorage.getCheckInStreakDays(activity) }
    val totalSeconds = remember { AppStorage.getTotalStudySeconds(activity) }
    val wrongWordRanked = remember { AppStorage.getWrongWordRanked(activity) }
    val featureUsage = remember { AppStorage.getFeatureUsageMap(activity).toList() }
    LazyColumn(
        Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        item {
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text("生词本单词：$wordCount 个")
                    Text("打卡天数：$checkInCount 天")
                    Text("连续打卡：$streakDays 天")
                    // Integer division drops leftover seconds: 125 seconds shows as 2 minutes, and
                    // anything under 60 shows 0.
                    Text("累计学习：${totalSeconds / 60} 分钟")
                }
            }
        }
        item { Text("错词排行", fontWeight = FontWeight.Bold) }
        // The placeholder item is added only for an empty list, and items over an empty list adds
        // nothing, so exactly one of the two appears.
        if (wrongWordRanked.isEmpty()) item { Text("暂无错词") }
        items(wrongWordRanked) { (word, count) -> Text("$word：错 $count 次") }
        item { Text("功能使用", fontWeight = FontWeight.Bold) }
        if (featureUsage.isEmpty()) item { Text("暂无使用记录") }
        // toList turns map entries into pairs, listed in the map's iteration order.
        items(featureUsage) { (title, count) -> Text("$title：$count 次") }
    }
}
