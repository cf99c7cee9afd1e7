/*
 * Drives four Compose activities under Robolectric and checks that additions and removals are
 * written through AppStorage and survive an activity recreate or a fresh launch. Each test clicks
 * widgets by their visible text, then asserts both the screen and the stored list. The assertions
 * expect storage to start empty.
 */
package com.fenrorix.niu

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Vocabulary book, check-in, daily quote and phrase favourites: lists kept in AppStorage. */
@RunWith(RobolectricTestRunner::class)
class WordListPagesTest {
    /**
     * The empty rule starts no activity; it only finds nodes in whichever activity the test
     * launched.
     */
    @get:Rule val rule = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Callers wrap the scenario in use, so each activity is closed before the next launch.
     */
    private inline fun <reified T : Activity> launch() = ActivityScenario.launch<T>(Intent(context, T::class.java))

    @Test fun vocabularyAddTagRemovePersists() {
        launch<VocabularyBookActivity>().use { scenario ->
            rule.onNodeWithText("加入生词本").performClick()
            rule.onNodeWithText("请输入单词").assertExists()
            rule.onNode(hasSetTextAction()).performTextInput("Apple")
            rule.onNodeWithText("加入生词本").performClick()
            // Recreating drops in-memory state, so everything asserted after this must come back
            // from AppStorage.
            scenario.recreate()
            rule.onNodeWithText("分类：CET4").assertExists()
            rule.onNodeWithText("Apple").performClick()
            rule.onNodeWithText("已删除：Apple").assertExists()
            // The stored list is checked as well as the screen, so the removal must reach storage
            // too.
            assertEquals(listOf<String>(), AppStorage.getVocabularyItems(context))
        }
    }

    @Test fun checkInOncePerDayFromDialog() {
        val today = LocalDate.now().toString()
        launch<CheckInActivity>().use { scenario ->
            rule.onNodeWithText("立即打卡").performClick()
            // Clicking the changed button must not add a second entry for today.
            rule.onNodeWithText("今日已打卡").performClick()
            assertEquals(listOf(today), AppStorage.getCheckInDates(context))
            scenario.recreate()
            rule.onNodeWithText("今天还没打卡").assertDoesNotExist()
            // With one stored date, the streak and the total both read 1.
            rule.onNodeWithText("连续打卡 1 天，累计 1 天").assertExists()
            rule.onNodeWithText("• $today").assertExists()
        }
    }

    @Test fun savedQuoteShowsInFavouritesAndRemovalPersists() {
        launch<DailyQuoteActivity>().use {
            rule.onNodeWithText("收藏到短句").performClick()
            rule.onNodeWithText("已收藏").performClick()
            rule.onNodeWithText("下一句").performClick()
            rule.onNodeWithText("收藏到短句").assertExists()
        }
        // single() throws unless exactly one phrase is stored, so neither the saved-state click
        // nor the next quote may add or remove one.
        val saved = AppStorage.getPhraseItems(context).single()
        launch<PhraseFavoriteActivity>().use {
            rule.onNodeWithText(saved).performClick()
            // Removal is reported only through a toast, read here from Robolectric's shadow.
            assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast())
        }
        // A fresh launch reads storage again, so the empty message shows that the removal was
        // saved.
        launch<PhraseFavoriteActivity>().use { rule.onNodeWithText("还没有收藏的短句").assertExists() }
    }
}
