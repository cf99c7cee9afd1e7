/*
 * Drives MainActivity through its first-run guide and bottom tabs. Opening a tool must start its
 * activity and record a use, and the guide flag and tool favourites must survive a recreate. The
 * daily word pool, practice marks, wrong-word counts and trend rows must agree with AppStorage.
 * Each test starts from a fresh MainActivity, and restart uses recreate, so only stored state
 * carries over.
 */
package com.fenrorix.niu

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.Lifecycle
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private fun click(text: String) = rule.onNodeWithText(text).performClick()

    private fun restart() {
        rule.activityRule.scenario.recreate()
        rule.waitForIdle()
    }

    @Test fun homeOpensFeatureAndRecordsIt() {
        // The guide has four steps, as the "新手引导 1/4" label in the next test shows, so three
        // advances reach the last step's "完成" button.
        repeat(3) { click("下一步") }
        click("完成")
        rule.onNodeWithText("完成").assertDoesNotExist()
        listOf("学习", "工具", "趋势", "我的").forEach { rule.onNodeWithText(it).assertExists() }
        rule.onNodeWithText("词库 ${loadAssetWords(rule.activity).size}").assertExists()
        click("工具")
        rule.onAllNodesWithText("文本翻译参考")[0].performClick()
        // Robolectric does not launch the started activity; it only queues the intent, and this
        // call takes it from the queue.
        val started = shadowOf(rule.activity).nextStartedActivity
        assertEquals(TranslationActivity::class.java.name, started.component!!.className)
        // Dropping to CREATED and back to RESUMED acts as a return from the tool screen, so the
        // home screen refreshes its usage count.
        rule.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        rule.onNodeWithText("使用 1 次", substring = true).assertExists()
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("最近使用"))
        // Once the recent list is scrolled into the tree, the tool's name must appear in exactly
        // three nodes.
        rule.onAllNodesWithText("文本翻译参考").assertCountEquals(3)
        click("我的")
        rule.onNodeWithText("清除缓存").performScrollTo().performClick()
        // The result dialog is not there right after the click, so the test polls until it
        // appears.
        rule.waitUntil { rule.onAllNodesWithText("清除成功").fetchSemanticsNodes().isNotEmpty() }
        click("知道了")
        rule.onNodeWithText("清除成功").assertDoesNotExist()
    }

    @Test fun guideShownOnceAndFavoritePersists() {
        rule.onNodeWithText("新手引导 1/4").assertExists()
        click("跳过")
        assertTrue(AppStorage.isHomeGuideShown(rule.activity))
        click("工具")
        // The first favourite icon belongs to "文本翻译参考", as the stored set checked below shows.
        rule.onAllNodesWithContentDescription("收藏")[0].performClick()
        restart()
        rule.onNodeWithText("跳过").assertDoesNotExist()
        click("工具")
        rule.onAllNodesWithContentDescription("取消收藏").assertCountEquals(1)
        assertEquals(setOf("文本翻译参考"), AppStorage.getToolFavorites(rule.activity))
        rule.onAllNodesWithContentDescription("取消收藏")[0].performClick()
        assertEquals(emptySet<String>(), AppStorage.getToolFavorites(rule.activity))
    }

    @Test fun todayPoolIsStableAndMarksCount() {
        click("跳过")
        val today = LocalDate.now().toString()
        // The stored pool wins over new candidates for the rest of the date.
        val pool = AppStorage.getOrCreateDailyPool(rule.activity, today, "all", listOf("other"))
        assertEquals(20, pool.size)
        rule.onNodeWithText(pool[0]).performScrollTo()
        // Two clicks on the first "练过" button still leave the practised count at 1.
        rule.onAllNodesWithText("练过")[0].performScrollTo().performClick()
        rule.onAllNodesWithText("练过")[0].performScrollTo().performClick()
        rule.onNodeWithText("今日已练 1 词 · 错词 0 个", substring = true).assertExists()
        rule.onNodeWithText("${pool[0]} ✓").assertExists()
        // Marking the second word wrong twice lists it once in getWrongWords but ranks it with a
        // count of 2.
        rule.onAllNodesWithText("不会")[1].performScrollTo().performClick()
        rule.onAllNodesWithText("不会")[1].performScrollTo().performClick()
        rule.onNodeWithText("今日已练 1 词 · 错词 1 个", substring = true).assertExists()
        assertEquals(listOf(pool[1]), AppStorage.getWrongWords(rule.activity))
        assertEquals(listOf(pool[1] to 2), AppStorage.getWrongWordRanked(rule.activity))
        click("趋势")
        // substring(5) drops the year and its dash from the yyyy-MM-dd string, which leaves the
        // month-day form that the trend rows show.
        rule.onNodeWithText("${today.substring(5)}  练习 1 词").performScrollTo()
        click("近 14 天")
        // In the 14-day view, the 13 days other than today show zero words.
        rule.onAllNodesWithText("练习 0 词", substring = true).assertCountEquals(13)
    }
}
