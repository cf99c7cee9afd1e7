package com.fenrorix.niu

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ToolPagesTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app = RuntimeEnvironment.getApplication()

    @Test fun toolboxOpensATextToolAndStoresAFavourite() { ActivityScenario.launch(TextToolsActivity::class.java).use {
        listOf("文本翻译参考", "外语排版整理", "单词拼读练习").forEach { rule.onNodeWithText(it).assertExists() }
        rule.onNodeWithText("音标对照查询").performClick()
        assertEquals(PhoneticLookupActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(mapOf("音标对照查询" to 1), AppStorage.getFeatureUsageMap(app))
        rule.onAllNodesWithContentDescription("收藏").onFirst().performClick()
        assertEquals(setOf("文本翻译参考"), AppStorage.getToolFavorites(app))
    } }

    @Test fun typesettingShowsNoteAndFixedOutput() { ActivityScenario.launch(TypesettingActivity::class.java).use {
        rule.onNodeWithText("目标：统一段落与标点格式。操作：仅需粘贴稿件。").assertExists()
        rule.onNodeWithText("粘贴稿件").assertExists()
        rule.onNodeWithText("自动排版").performClick()
        rule.onNodeWithText("排版结果").assertExists()
        rule.onNodeWithText("总写下：", substring = true).assertExists()
    } }
}
