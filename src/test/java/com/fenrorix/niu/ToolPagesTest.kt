/*
 * Checks two screens. In TextToolsActivity, tapping a tool starts its activity, records one use
 * and can save a favourite. In TypesettingActivity, the "自动排版" button rewrites the pasted text.
 */
package com.fenrorix.niu

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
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
        // One tap gives a usage count of 1 for that tool name.
        assertEquals(mapOf("音标对照查询" to 1), AppStorage.getFeatureUsageMap(app))
        rule.onAllNodesWithContentDescription("收藏").onFirst().performClick()
        assertEquals(setOf("文本翻译参考"), AppStorage.getToolFavorites(app))
    } }

    @Test fun typesettingTypesetsThePastedText() { ActivityScenario.launch(TypesettingActivity::class.java).use {
        // Spaces before punctuation go away. Chinese text takes "，" and "。", English takes ", "
        // and ".", and the curly apostrophe becomes a straight one, as the expected text shows.
        rule.onNodeWithText("粘贴稿件").performTextInput("我们今天学习英语 ,很好.\nLet’s go ，he said 。")
        rule.onNodeWithText("自动排版").performClick()
        rule.onNodeWithText("我们今天学习英语，很好。\nLet's go, he said.").assertExists()
        // Runs of spaces shrink to one, three line breaks become one blank line, and a paragraph's
        // leading space is dropped.
        rule.onNodeWithText("粘贴稿件").performTextReplacement("hello  world ,this is   a test 。\n\n\n second   paragraph")
        rule.onNodeWithText("自动排版").performClick()
        rule.onNodeWithText("hello world, this is a test.\n\nsecond paragraph").assertExists()
    } }
}
