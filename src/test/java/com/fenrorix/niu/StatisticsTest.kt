/*
 * Checks that StatisticsActivity first shows its empty-state texts. After data is seeded and the
 * activity recreated, it must show totals, streak, minutes and rankings read from AppStorage.
 */
package com.fenrorix.niu

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatisticsTest {
    @get:Rule val rule = createAndroidComposeRule<StatisticsActivity>()

    @Test fun showsStoredTotalsAndRankings() {
        rule.onNodeWithText("暂无错词").assertExists()
        rule.onNodeWithText("暂无使用记录").assertExists()
        val context = rule.activity
        AppStorage.saveVocabularyItems(context, listOf("apple", "pear", "plum"))
        // Of the three check-in days, only the last two are consecutive, so the total is 3 days
        // and the streak is 2.
        listOf("2026-01-01", "2026-01-03", "2026-01-04").forEach { AppStorage.addTodayCheckIn(context, it) }
        // 3,600 seconds show as 60 minutes.
        AppStorage.saveTotalStudySeconds(context, 3_600)
        // Both spellings count as one word, "apple" with 2 errors, so case is folded.
        listOf("Apple", "apple").forEach { AppStorage.recordWrongWord(context, it) }
        AppStorage.recordFeatureUsage(context, "学习计时")
        rule.activityRule.scenario.recreate()
        listOf("生词本单词：3 个", "打卡天数：3 天", "连续打卡：2 天", "累计学习：60 分钟",
            "apple：错 2 次", "学习计时：1 次").forEach { rule.onNodeWithText(it).assertExists() }
    }
}
