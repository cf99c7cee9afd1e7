package com.fenrorix.niu

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent so the content draws behind the system bars.
        enableEdgeToEdge()
        setContent {
            AppRoot()
        }
    }
}

// PLACEHOLDER: replace with the real home
@Composable
fun AppRoot() { Text("TODO") }
@Composable internal fun HomeBannerItem(bannerTextsByTab: List<List<String>>, selectedTab: MutableIntState, bannerIndex: MutableIntState) {}
@Composable internal fun HomeStatsItem(learnedWords: Int, checkins: Int, totalWordCorpus: State<Int>) {}
@Composable internal fun HomeGuideItem(selectedTab: MutableIntState) {}
@Composable internal fun HomeTodayItem(list: List<FeatureEntry>, practicedToday: Int, wrongCount: Int, practicedTodayWords: Set<String>, streakDays: Int, todayTaskPool: State<List<String>>, context: Context, recentFeatures: MutableState<List<String>>) {}
@Composable internal fun HomeToolsItem(list: List<FeatureEntry>, featureUsageMap: Map<String, Int>, featureLastUsed: Map<String, Long>, toolFavorites: MutableState<Set<String>>, context: Context, recentFeatures: MutableState<List<String>>) {}
@Composable internal fun HomeTrendItem(list: List<FeatureEntry>, learnedWords: Int, checkins: Int, studyMinutes: Int, learningTrend: List<Pair<String, Int>>, trendRangeDays: MutableIntState, context: Context, recentFeatures: MutableState<List<String>>) {}
@Composable internal fun HomeCacheItem(context: Context, isClearingCache: MutableState<Boolean>) {}
@Composable internal fun HomeRecentItem(recentFeatures: MutableState<List<String>>) {}

// Every feature screen, listed by home tab; each title is the one its activity shows.
internal val homeTabFeatures: List<List<FeatureEntry>> = listOf(
    listOf(
        FeatureEntry("生词本管理 & 分类标签", "收藏生词，按等级分类", VocabularyBookActivity::class.java),
        FeatureEntry("单词打卡记录", "每日打卡，保持连续学习", CheckInActivity::class.java),
        FeatureEntry("外语短句收藏", "管理收藏的外语短句", PhraseFavoriteActivity::class.java),
        FeatureEntry("每日一句外语", "每天一句，收藏喜欢的句子", DailyQuoteActivity::class.java),
        FeatureEntry("音标对照查询", "查询单词的美式与英式音标", PhoneticLookupActivity::class.java),
        FeatureEntry("单词拼读练习", "朗读单词，逐个字母拼读", PronunciationActivity::class.java)
    ),
    listOf(
        FeatureEntry("文本翻译参考", "中英互译，带缓存与历史", TranslationActivity::class.java),
        FeatureEntry("文本工具箱", "翻译、排版、拼读、音标一处打开", TextToolsActivity::class.java),
        FeatureEntry("外语排版整理", "统一段落与标点格式", TypesettingActivity::class.java),
        FeatureEntry("学习计时", "番茄钟、深度专注与学习计划", StudyTimerActivity::class.java),
        FeatureEntry("记忆曲线提醒", "按间隔推送复习提醒", ReminderActivity::class.java)
    ),
    listOf(
        FeatureEntry("学习数据统计", "词汇、打卡、时长与错词排行", StatisticsActivity::class.java),
        FeatureEntry("功能检查页", "逐项检查各功能的状态", ReviewChecklistActivity::class.java),
        FeatureEntry("功能演示模式", "分步了解应用的功能", DemoTourActivity::class.java)
    ),
    listOf(
        FeatureEntry("合规与设置中心", "隐私、协议、权限与数据删除", ComplianceCenterActivity::class.java),
        FeatureEntry("关于我们", "版本信息与政策链接", AboutAppActivity::class.java),
        FeatureEntry("意见反馈", "告诉我们你的想法", FeedbackActivity::class.java)
    )
)

/**
 * Opens a feature screen and records it as recently used and counted.
 */
internal fun openFeature(context: Context, feature: FeatureEntry) {
    AppStorage.pushRecentFeature(context, feature.title)
    AppStorage.recordFeatureUsage(context, feature.title)
    context.startActivity(Intent(context, feature.destination))
}

// The selected lane of a ToolLabZone, in the form the lane classes call.
internal fun toolLabZoneLane(selectedLane: MutableIntState): Int = selectedLane.intValue
internal fun setToolLabZoneLane(selectedLane: MutableIntState, idx: Int) { selectedLane.intValue = idx }

/**
 * A feature list in three lanes (all, favourites, most used), shared by the Tools tab and the
 * text toolbox. Each row opens its feature; the star toggles it as a favourite.
 */
@Composable
internal fun ToolLabZone(
    features: List<FeatureEntry>,
    favorites: Set<String>,
    usage: Map<String, Int>,
    onOpen: (FeatureEntry) -> Unit,
    onToggleFavorite: (String) -> Unit,
    detail: (FeatureEntry) -> String = { it.desc }
) {
    val selectedLane = remember { mutableIntStateOf(0) }
    val lanes = listOf("全部", "收藏", "常用")
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            lanes.forEachIndexed { idx, lane ->
                Card(
                    onClick = ToolLabZoneLaneClick(idx, selectedLane),
                    colors = CardDefaults.cardColors(
                        containerColor = if (toolLabZoneLane(selectedLane) == idx) Color(0xFF8FD3FF) else Color(0xFF2B5F7A)
                    ),
                    content = ToolLabZoneLaneLabel(lane, idx, selectedLane)
                )
            }
        }
        val shown = when (toolLabZoneLane(selectedLane)) {
            1 -> features.filter { it.title in favorites }
            2 -> features.filter { (usage[it.title] ?: 0) > 0 }.sortedByDescending { usage[it.title] ?: 0 }
            else -> features
        }
        if (shown.isEmpty()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("这里还没有功能", modifier = Modifier.weight(1f))
                TextButton(onClick = ToolLabZoneSelectLane0(selectedLane)) { Text("查看全部") }
            }
        }
        shown.forEach { feature ->
            Card(onClick = ToolLabZoneOpenFeature(onOpen, feature), modifier = Modifier.fillMaxWidth()) {
                Row(Modifier.padding(start = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f).padding(vertical = 8.dp)) {
                        Text(feature.title, fontWeight = FontWeight.SemiBold)
                        Text(detail(feature), fontSize = 12.sp)
                    }
                    val favorite = feature.title in favorites
                    IconButton(onClick = ToolLabZoneToggleFavorite(onToggleFavorite, feature)) {
                        Icon(
                            if (favorite) Icons.Filled.Star else Icons.Outlined.StarOutline,
                            contentDescription = if (favorite) "取消收藏" else "收藏"
                        )
                    }
                }
            }
        }
    }
}
