/*
 * Hosts the home screen. AppRoot loads the word corpus, today's task pool and the stored
 * statistics, then passes them to MainHomeScreenLazyContent, which fills the LazyColumn. The
 * composables below each draw one block: banner, stats, guide, today's tasks, tools, trend, cache
 * and recent features. A reload counter, bumped on resume and on every tab click, re-runs the
 * remembered reads. Opening a feature goes through openFeature, which records recent use and a
 * usage count before starting the screen. The home-list openers also refresh the recent list in
 * place.
 */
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.fenrorix.niu.theme.TestTheme
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Unlike the feature screens, this activity extends ComponentActivity directly and sets
 * edge-to-edge content itself.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppRoot()
        }
    }
}

/**
 * A tab's position here is the index used in homeBannerTexts, homeGuideSteps and homeTabFeatures.
 * All four lists must keep the same order, and homeTabFeatures[3] is read as the "我的" tab.
 */
private val homeTabs = listOf(
    HomeTab("学习", AppIcons.BookSpark),
    HomeTab("工具", AppIcons.ToolOrbit),
    HomeTab("趋势", AppIcons.ChartPulse),
    HomeTab("我的", AppIcons.UserNebula)
)

/**
 * Two banner lines per tab, selected by the current tab index. HomeBannerItem cycles through a
 * tab's lines.
 */
private val homeBannerTexts = listOf(
    listOf("每天练一点，词汇量慢慢涨", "坚持打卡，养成学习习惯"),
    listOf("翻译、排版、计时，常用工具一处打开", "收藏和置顶你最常用的工具"),
    listOf("看看每天练了多少单词", "学习时长与打卡一目了然"),
    listOf("隐私、协议与数据都在这里管理", "有想法？欢迎给我们反馈")
)

// One guide step per tab, in tab order.
private val homeGuideSteps = listOf(
    "学习：完成今日任务，把单词标记为练过或不会",
    "工具：打开常用工具，收藏或置顶它们",
    "趋势：查看每天练习的单词数与学习时长",
    "我的：隐私与设置、关于、反馈，以及清除缓存"
)

@Composable
fun AppRoot() {
    val context = LocalContext.current
    val selectedTab = remember { mutableIntStateOf(0) }
    val bannerIndex = remember { mutableIntStateOf(0) }
    // The trend window in days. It starts at 7, and the trend chips set it only to 7, 14 or 30.
    val trendRangeDays = remember { mutableIntStateOf(7) }
    val isClearingCache = remember { mutableStateOf(false) }
    // Read once per AppRoot composition lifetime. loadAssetWords also keeps its result for the
    // whole process.
    val words = remember { loadAssetWords(context) }
    val totalWordCorpus = rememberUpdatedState(words.size)
    // Coming back from a feature screen, or switching tabs, reads everything below again.
    val reload = remember { mutableIntStateOf(0) }
    // ON_RESUME fires on first start too, so the counter is already past 0 when the screen first
    // shows.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { reload.intValue++ }
    // Keyed on reload, so a screen left open past midnight picks up the new date on the next
    // resume or tab click. The new date then gives todayTaskPool a new key.
    val today = remember(reload.intValue) { LocalDate.now().toString() }
    val todayTaskPool = remember(today) {
        // The pool is requested for today, the "all" scope and every corpus word name. Because it
        // is keyed on today, it is only requested again when the date string changes.
        mutableStateOf(AppStorage.getOrCreateDailyPool(context, today, "all", words.map { it.name }))
    }
    // Both lists are re-read from storage on each reload, replacing any value set in place since.
    val recentFeatures = remember(reload.intValue) { mutableStateOf(AppStorage.getRecentFeatures(context)) }
    val toolFavorites = remember(reload.intValue) { mutableStateOf(AppStorage.getToolFavorites(context)) }
    // Builds one pair per day, oldest first. With 7 days the loop counts 6 down to 0, so the first
    // entry is six days before today and the last is today. substring(5) drops the "yyyy-" prefix,
    // leaving "MM-dd". Nothing here is remembered, so the counts are read on every composition.
    val learningTrend = (trendRangeDays.intValue - 1 downTo 0).map {
        val date = LocalDate.parse(today).minusDays(it.toLong()).toString()
        date.substring(5) to AppStorage.getPracticedCountByDate(context, date)
    }
    TestTheme {
        Scaffold(
            bottomBar = {
                NavigationBar {
                    homeTabs.forEachIndexed { idx, tab ->
                        NavigationBarItem(
                            selected = selectedTab.intValue == idx,
                            onClick = { selectedTab.intValue = idx; reload.intValue++ },
                            icon = { Icon(tab.icon, contentDescription = null) },
                            label = { Text(tab.title) }
                        )
                    }
                }
            }
        ) { padding ->
            LazyColumn(
                modifier = Modifier.padding(padding),
                content = MainHomeScreenLazyContent(
                    tabFeatures = homeTabFeatures,
                    bannerTextsByTab = homeBannerTexts,
                    selectedTab = selectedTab,
                    bannerIndex = bannerIndex,
                    learnedWords = AppStorage.getWordCount(context),
                    checkins = AppStorage.getCheckInCount(context),
                    totalWordCorpus = totalWordCorpus,
                    practicedToday = AppStorage.getPracticedCountByDate(context, today),
                    wrongCount = AppStorage.getWrongWords(context).size,
                    practicedTodayWords = AppStorage.getPracticedWordsByDate(context, today),
                    streakDays = AppStorage.getCheckInStreakDays(context),
                    todayTaskPool = todayTaskPool,
                    context = context,
                    recentFeatures = recentFeatures,
                    featureUsageMap = AppStorage.getFeatureUsageMap(context),
                    featureLastUsed = AppStorage.getFeatureLastUsedMap(context),
                    toolFavorites = toolFavorites,
                    studyMinutes = (AppStorage.getTotalStudySeconds(context) / 60).toInt(),
                    learningTrend = learningTrend,
                    trendRangeDays = trendRangeDays,
                    isClearingCache = isClearingCache
                )
            )
        }
    }
}

// Opens a feature from a home list and shows it among the recent ones at once.
private fun homeOpenAction(context: Context, recentFeatures: MutableState<List<String>>): (FeatureEntry) -> Unit = {
    openFeature(context, it)
    recentFeatures.value = AppStorage.getRecentFeatures(context)
}

/**
 * One clickable card per entry. The caller decides what opening does, with or without refreshing
 * the recent list.
 */
@Composable
private fun HomeFeatureCards(list: List<FeatureEntry>, onOpen: (FeatureEntry) -> Unit) {
    list.forEach { feature ->
        Card(onClick = { onOpen(feature) }, modifier = Modifier.fillMaxWidth()) {
            Column(Modifier.padding(12.dp)) {
                Text(feature.title, fontWeight = FontWeight.SemiBold)
                Text(feature.desc, fontSize = 12.sp)
            }
        }
    }
}

/**
 * Shows one banner line for the selected tab. A tap advances it to the next line.
 */
@Composable
internal fun HomeBannerItem(bannerTextsByTab: List<List<String>>, selectedTab: MutableIntState, bannerIndex: MutableIntState) {
    val texts = bannerTextsByTab[selectedTab.intValue]
    // The modulo keeps a bannerIndex carried over from another tab in range. A click stores index
    // + 1, so with two lines index 1 stores 2, which reads back as 0.
    val index = bannerIndex.intValue % texts.size
    Card(
        onClick = { bannerIndex.intValue = index + 1 },
        modifier = Modifier.fillMaxWidth().padding(16.dp)
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(texts[index], fontWeight = FontWeight.SemiBold)
            Text("${index + 1}/${texts.size} · 点击换一条", fontSize = 12.sp)
        }
    }
}

@Composable
internal fun HomeStatsItem(learnedWords: Int, checkins: Int, totalWordCorpus: State<Int>) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text("生词 $learnedWords")
        Text("打卡 $checkins")
        Text("词库 ${totalWordCorpus.value}")
    }
}

@Composable
internal fun HomeGuideItem(selectedTab: MutableIntState) {
    val context = LocalContext.current
    // Read once when the item first composes. While true, the guide dialog shows; the button
    // classes receive this flag, the step counter and the context.
    val showGuide = remember { mutableStateOf(!AppStorage.isHomeGuideShown(context)) }
    val guideStep = remember { mutableIntStateOf(0) }
    // This hint line shows the current tab's guide step whether or not the dialog is open.
    Text(homeGuideSteps[selectedTab.intValue], Modifier.padding(16.dp), fontSize = 12.sp)
    if (showGuide.value) {
        AlertDialog(
            onDismissRequest = MainHomeNoopAction,
            title = { Text("新手引导 ${guideStep.intValue + 1}/${homeGuideSteps.size}") },
            // Called, not passed, like ToolLabZoneLaneLabel.
            text = { MainHomeGuideStepText(homeGuideSteps, guideStep)() },
            confirmButton = { MainHomeGuideButton(homeGuideSteps, context, guideStep, showGuide)() },
            dismissButton = { MainHomeGuideDismissButton(context, showGuide)() }
        )
    }
}

/**
 * Shows today's task words with "练过" and "不会" buttons, plus the day's progress line.
 */
@Composable
internal fun HomeTodayItem(list: List<FeatureEntry>, practicedToday: Int, wrongCount: Int, practicedTodayWords: Set<String>, streakDays: Int, todayTaskPool: State<List<String>>, context: Context, recentFeatures: MutableState<List<String>>) {
    // Computed on each composition, separately from AppRoot's remembered date.
    val today = LocalDate.now().toString()
    // What the user marks here shows at once; home reads the counts again when it comes back.
    val progress = remember(practicedToday, wrongCount, practicedTodayWords) {
        mutableStateOf(Triple(practicedToday, wrongCount, practicedTodayWords))
    }
    // Writes to storage first, then re-reads all three values. The line shows what storage holds
    // rather than a local increment.
    val markWord = { word: String, practiced: Boolean ->
        if (practiced) AppStorage.markPracticedToday(context, today, word) else AppStorage.recordWrongWord(context, word)
        progress.value = Triple(
            AppStorage.getPracticedCountByDate(context, today),
            AppStorage.getWrongWords(context).size,
            AppStorage.getPracticedWordsByDate(context, today)
        )
    }
    Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        HomeFeatureCards(list, homeOpenAction(context, recentFeatures))
        Text("今日任务", fontWeight = FontWeight.SemiBold)
        Text("今日已练 ${progress.value.first} 词 · 错词 ${progress.value.second} 个 · 连续打卡 $streakDays 天")
        todayTaskPool.value.forEach { word ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The word is compared in trimmed, lower-case form, so a pool word "Apple "
                // matches "apple" in the practiced set.
                val done = word.trim().lowercase(Locale.ROOT) in progress.value.third
                Text(if (done) "$word ✓" else word, Modifier.weight(1f))
                TextButton(onClick = { markWord(word, true) }) { Text("练过") }
                TextButton(onClick = { markWord(word, false) }) { Text("不会") }
            }
        }
    }
}

/**
 * Shows the tools lane view and a panel for pinning features.
 */
@Composable
internal fun HomeToolsItem(list: List<FeatureEntry>, featureUsageMap: Map<String, Int>, featureLastUsed: Map<String, Long>, toolFavorites: MutableState<Set<String>>, context: Context, recentFeatures: MutableState<List<String>>) {
    // Read once when the item composes. Afterwards only the pin buttons below refresh it.
    val pinned = remember { mutableStateOf(AppStorage.getPinnedFeatures(context)) }
    // Formats last-used times as month-day and 24-hour time in the device locale. It is created
    // once and reused across compositions.
    val timeFormat = remember { SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()) }
    // Pinned features come first, in the lanes and in the panel.
    val ordered = list.sortedByDescending { it.title in pinned.value }
    Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        ToolLabZone(
            features = ordered,
            favorites = toolFavorites.value,
            usage = featureUsageMap,
            onOpen = homeOpenAction(context, recentFeatures),
            onToggleFavorite = {
                AppStorage.toggleToolFavorite(context, it)
                toolFavorites.value = AppStorage.getToolFavorites(context)
            },
            detail = { feature ->
                "使用 ${featureUsageMap[feature.title] ?: 0} 次" +
                    (featureLastUsed[feature.title]?.let { " · 上次 " + timeFormat.format(Date(it)) } ?: "")
            }
        )
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(12.dp)) {
                Text("高级面板", fontWeight = FontWeight.SemiBold)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    AssistChip(onClick = ToolAdvancedPanelNoOp, label = { Text("已置顶 ${pinned.value.size}/6") })
                    AssistChip(onClick = ToolAdvancedPanelNoopAction, label = { Text("已收藏 ${toolFavorites.value.size}") })
                }
                ordered.forEach { feature ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(feature.title, Modifier.weight(1f))
                        // Toggles the pin in storage and re-reads the set. The new set re-sorts
                        // ordered on the next composition.
                        TextButton(onClick = {
                            AppStorage.togglePinnedFeature(context, feature.title)
                            pinned.value = AppStorage.getPinnedFeatures(context)
                        }) { Text(if (feature.title in pinned.value) "取消置顶" else "置顶") }
                    }
                }
            }
        }
    }
}

/**
 * Shows the study totals, a 7/14/30-day range picker, and per-day practice counts for the chosen
 * range.
 */
@Composable
internal fun HomeTrendItem(list: List<FeatureEntry>, learnedWords: Int, checkins: Int, studyMinutes: Int, learningTrend: List<Pair<String, Int>>, trendRangeDays: MutableIntState, context: Context, recentFeatures: MutableState<List<String>>) {
    // A day counts as active when its practice count is above zero.
    val activeDays = learningTrend.count { it.second > 0 }
    // learningTrend has trendRangeDays entries, at least 7, so the division never sees zero. Three
    // active days out of 7 gives about 0.43.
    val activeShare = rememberUpdatedState(activeDays.toFloat() / learningTrend.size)
    Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        HomeFeatureCards(list, homeOpenAction(context, recentFeatures))
        Text("学习趋势", fontWeight = FontWeight.SemiBold)
        Text("生词 $learnedWords · 打卡 $checkins 天 · 学习 $studyMinutes 分钟")
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            listOf(7, 14, 30).forEach { days ->
                FilterChip(
                    selected = trendRangeDays.intValue == days,
                    onClick = { trendRangeDays.intValue = days },
                    label = { Text("近 $days 天") }
                )
            }
        }
        Text("有练习的天数 $activeDays/${learningTrend.size}")
        LinearProgressIndicator(progress = TabInsightProgress(activeShare), modifier = Modifier.fillMaxWidth())
        learningTrend.forEach { (day, count) -> Text("$day  练习 $count 词") }
    }
}

/**
 * Shows the "我的" tab features and a button that clears the app cache with progress and success
 * dialogs.
 */
@Composable
internal fun HomeCacheItem(context: Context, isClearingCache: MutableState<Boolean>) {
    val showClearCacheSuccess = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Opens through openFeature directly, so unlike homeOpenAction it does not refresh
        // recentFeatures in place.
        HomeFeatureCards(homeTabFeatures[3]) { openFeature(context, it) }
        // Setting the flag first disables the button and shows the progress dialog before any file
        // work starts.
        Button(onClick = {
            isClearingCache.value = true
            scope.launch {
                // listFiles returns null for a missing or unreadable directory, which skips the
                // loop. Only the children are deleted; the cache directory itself stays.
                withContext(Dispatchers.IO) { context.cacheDir.listFiles()?.forEach { it.deleteRecursively() } }
                // Back in the composition's scope after withContext, so the state changes happen
                // outside the IO dispatcher.
                isClearingCache.value = false
                showClearCacheSuccess.value = true
            }
        }, enabled = !isClearingCache.value, modifier = Modifier.fillMaxWidth()) { Text("清除缓存") }
    }
    if (isClearingCache.value) {
        // The empty confirmButton leaves the progress dialog with no buttons.
        AlertDialog(onDismissRequest = MainHomeNoopActionAlt, confirmButton = {}, text = { Text("正在清除缓存…") })
    }
    if (showClearCacheSuccess.value) {
        AlertDialog(
            onDismissRequest = MainHomeCacheDismissAction(showClearCacheSuccess),
            confirmButton = { MainHomeClearCacheButton(showClearCacheSuccess)() },
            title = { Text("清除成功") },
            text = { Text("缓存已清除") }
        )
    }
}

@Composable
internal fun HomeRecentItem(recentFeatures: MutableState<List<String>>) {
    val context = LocalContext.current
    // Flattens all tabs so a recent title from any tab can be matched back to its entry.
    val features = homeTabFeatures.flatten()
    Column(Modifier.padding(16.dp)) {
        Text("最近使用", fontWeight = FontWeight.SemiBold)
        recentFeatures.value.forEach { title ->
            TextButton(onClick = { features.find { it.title == title }?.let(homeOpenAction(context, recentFeatures)) }) {
                Text(title)
            }
        }
    }
}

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
    // Records the feature in recent use, then in the usage count, and only then starts the screen.
    // A caller that re-reads recent features right after this call sees the new entry.
    AppStorage.pushRecentFeature(context, feature.title)
    AppStorage.recordFeatureUsage(context, feature.title)
    context.startActivity(Intent(context, feature.destination))
}

// The selected lane of a ToolLabZone, in the form the lane classes call.
internal fun toolLabZoneLane(selectedLane: MutableIntState): Int = selectedLane.intValue
/**
 * Pairs with toolLabZoneLane: one writes the lane index, the other reads it.
 */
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
    // 0 is all, 1 is favourites, 2 is most used. The lane is kept per ToolLabZone and starts at 0
    // each time it enters composition.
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
                    // A class implementing a composable function type is called, not passed: the
                    // compiler's bridge for it has the wrong signature (AbstractMethodError).
                    content = { ToolLabZoneLaneLabel(lane, idx, selectedLane)(this) }
                )
            }
        }
        // Lane 2 keeps only features used at least once, most used first: usage A=3, B=0, C=5
        // shows C then A.
        val shown = when (toolLabZoneLane(selectedLane)) {
            1 -> features.filter { it.title in favorites }
            2 -> features.filter { (usage[it.title] ?: 0) > 0 }.sortedByDescending { usage[it.title] ?: 0 }
            else -> features
        }
        // The empty lane offers buttons for the other two lanes. laneActions is indexed the same
        // way as lanes, so index 1 selects the favourites lane.
        if (shown.isEmpty()) {
            val laneActions = listOf(
                ToolLabZoneSelectLane0(selectedLane),
                ToolLabZoneSelectLane1(selectedLane),
                ToolLabZoneSelectLane2(selectedLane)
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("这里还没有功能", modifier = Modifier.weight(1f))
                lanes.forEachIndexed { idx, lane ->
                    if (idx != toolLabZoneLane(selectedLane)) {
                        TextButton(onClick = laneActions[idx]) { Text("查看$lane") }
                    }
                }
            }
        }
        // The card opens the feature; the star button inside handles favourites separately.
        shown.forEach { feature ->
            Card(onClick = ToolLabZoneOpenFeature(onOpen, feature), modifier = Modifier.fillMaxWidth()) {
                Row(Modifier.padding(start = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f).padding(vertical = 8.dp)) {
                        Text(feature.title, fontWeight = FontWeight.SemiBold)
                        Text(detail(feature), fontSize = 12.sp)
                    }
                    // The star reflects the set the caller passes in. It only changes after
                    // onToggleFavorite leads the caller to pass an updated set.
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
