/*
 * Fills the home screen's lazy list from state passed in at construction. Three items come first
 * on every tab: the banner, the stats and the guide. Then an empty-features notice may appear,
 * followed by one item chosen by the selected tab, and last a recent-features item. The selected
 * tab picks both the feature list and the tab item, so both stay on the same tab. The count and
 * map arguments are fixed when the object is built. The state holders are read only when the list
 * is built or inside the items, so changes to them show without a new instance.
 */
package com.fenrorix.niu

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * tabFeatures is indexed directly by the selected tab, so every tab value that can be selected
 * needs an entry here.
 */
internal class MainHomeScreenLazyContent(
    private val tabFeatures: List<List<FeatureEntry>>,
    private val bannerTextsByTab: List<List<String>>,
    private val selectedTab: MutableIntState,
    private val bannerIndex: MutableIntState,
    private val learnedWords: Int,
    private val checkins: Int,
    private val totalWordCorpus: State<Int>,
    private val practicedToday: Int,
    private val wrongCount: Int,
    private val practicedTodayWords: Set<String>,
    private val streakDays: Int,
    private val todayTaskPool: State<List<String>>,
    private val context: Context,
    private val recentFeatures: MutableState<List<String>>,
    private val featureUsageMap: Map<String, Int>,
    private val featureLastUsed: Map<String, Long>,
    private val toolFavorites: MutableState<Set<String>>,
    private val studyMinutes: Int,
    private val learningTrend: List<Pair<String, Int>>,
    private val trendRangeDays: MutableIntState,
    private val isClearingCache: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            HomeBannerItem(
                bannerTextsByTab = bannerTextsByTab,
                selectedTab = selectedTab,
                bannerIndex = bannerIndex
            )
        }
        lazyColumn.item {
            HomeStatsItem(learnedWords, checkins, totalWordCorpus)
        }
        lazyColumn.item {
            HomeGuideItem(selectedTab)
        }
        // The feature list is read once here and passed to whichever tab item is built below.
        val list = tabFeatures[selectedTab.intValue]
        // The notice is added in addition to the tab item, not in its place, so an empty tab still
        // shows its tab item.
        if (list.isEmpty()) {
            lazyColumn.item { Text("暂无可用功能") }
        }
        // Tabs 0, 1 and 2 each get their own item. Any other value, including 3, gets the cache
        // item, which takes no feature list.
        when (selectedTab.intValue) {
            0 -> {
                lazyColumn.item {
                    HomeTodayItem(
                        list = list,
                        practicedToday = practicedToday,
                        wrongCount = wrongCount,
                        practicedTodayWords = practicedTodayWords,
                        streakDays = streakDays,
                        todayTaskPool = todayTaskPool,
                        context = context,
                        recentFeatures = recentFeatures
                    )
                }
            }
            1 -> {
                lazyColumn.item {
                    HomeToolsItem(
                        list = list,
                        featureUsageMap = featureUsageMap,
                        featureLastUsed = featureLastUsed,
                        toolFavorites = toolFavorites,
                        context = context,
                        recentFeatures = recentFeatures
                    )
                }
            }
            2 -> {
                lazyColumn.item {
                    HomeTrendItem(
                        list = list,
                        learnedWords = learnedWords,
                        checkins = checkins,
                        studyMinutes = studyMinutes,
                        learningTrend = learningTrend,
                        trendRangeDays = trendRangeDays,
                        context = context,
                        recentFeatures = recentFeatures
                    )
                }
            }
            else -> {
                // Example: on tab 3 with an empty list, the rows are banner, stats, guide, notice,
                // then this cache item.
                lazyColumn.item {
                    HomeCacheItem(
                        context = context,
                        isClearingCache = isClearingCache
                    )
                }
            }
        }
        // Recent features are hidden only on tab 3, the cache tab, and only shown when at least
        // one entry exists.
        if (recentFeatures.value.isNotEmpty() && selectedTab.intValue != 3) {
            lazyColumn.item {
                HomeRecentItem(recentFeatures = recentFeatures)
            }
        }
    }
}
