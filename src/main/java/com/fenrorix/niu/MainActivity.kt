package com.fenrorix.niu

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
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

// The selected lane of a ToolLabZone, in the form the lane classes call.
internal fun toolLabZoneLane(selectedLane: MutableIntState): Int = selectedLane.intValue
internal fun setToolLabZoneLane(selectedLane: MutableIntState, idx: Int) { selectedLane.intValue = idx }
