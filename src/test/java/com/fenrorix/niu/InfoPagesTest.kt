/*
 * Launches the info and compliance screens one at a time with ActivityScenario. Where a screen
 * shows stored state, AppStorage is seeded first. The tests check each screen's texts, its dialogs
 * and the intents it starts. The empty compose rule finds whichever activity is showing, and every
 * launched scenario is kept in scenarios and closed after the test.
 */
package com.fenrorix.niu

import android.Manifest
import android.app.Activity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class InfoPagesTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app = RuntimeEnvironment.getApplication()
    private val scenarios = mutableListOf<ActivityScenario<*>>()
    private fun launch(activity: Class<out Activity>) { scenarios += ActivityScenario.launch(activity) }
    @After fun closeScenarios() = scenarios.forEach { it.close() }
    private fun click(text: String) = rule.onNodeWithText(text).performClick()
    private fun shows(text: String) = rule.onNodeWithText(text).assertExists()
    /**
     * Started intents are read from the application's shadow and are not launched; a test that
     * needs the next screen launches it itself.
     */
    private fun nextStarted() = shadowOf(app).nextStartedActivity

    /**
     * Consent and one vocabulary entry are stored before launch, so the screen has something to
     * show and to delete.
     */
    @Test fun complianceDeletesDataAfterConfirmAndResetsConsent() {
        AppStorage.markPolicyAccepted(app, "2026-01-01T08:00")
        AppStorage.saveVocabularyItems(app, listOf("apple"))
        launch(ComplianceCenterActivity::class.java)
        shows("同意隐私政策时间：2026-01-01T08:00")
        rule.onNodeWithText("删除本地数据").performScrollTo().performClick()
        // Cancelling must leave the data as it was. Only the confirm button clears consent and
        // vocabulary and turns the time into "未记录".
        click("取消")
        assertEquals(listOf("apple"), AppStorage.getVocabularyItems(app))
        click("删除本地数据")
        click("确认删除")
        assertFalse(AppStorage.isPolicyAccepted(app))
        assertEquals(emptyList<String>(), AppStorage.getVocabularyItems(app))
        shows("同意隐私政策时间：未记录")
    }

    @Test fun complianceTermsDialogLinksToAgreementAndCloses() {
        launch(ComplianceCenterActivity::class.java)
        click("用户协议")
        click("查看全文")
        val intent = nextStarted()
        assertEquals(PolicyWebActivity::class.java.name, intent.component!!.className)
        // The agreement link must pass AppLinks.AGREEMENT_URL as the "url" extra that
        // PolicyWebActivity loads.
        assertEquals(AppLinks.AGREEMENT_URL, intent.getStringExtra("url"))
        click("知道了")
        rule.onNodeWithText("知道了").assertDoesNotExist()
    }

    @Test fun aboutShowsVersionAndOpensFeedbackWithItsTitle() {
        launch(AboutAppActivity::class.java)
        shows("牛牛学外语")
        shows("版本：" + BuildConfig.VERSION_NAME)
        click("意见反馈")
        val intent = nextStarted()
        assertEquals(FeedbackActivity::class.java.name, intent.component!!.className)
        // Launched from the captured intent, so the extra that names the source page reaches
        // FeedbackActivity; adding it to scenarios closes it with the rest.
        scenarios += ActivityScenario.launch<FeedbackActivity>(intent)
        shows("来自：关于我们")
    }

    @Test fun feedbackRefusesEmptyThenSubmitsAndResets() {
        launch(FeedbackActivity::class.java)
        click("提交")
        // An empty submit is refused with a toast, and the form stays.
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("反馈内容").performTextInput("希望增加法语")
        click("提交")
        // After a submit, "再写一条" clears the text and brings the form back.
        click("再写一条")
        rule.onNodeWithText("希望增加法语").assertDoesNotExist()
        shows("提交")
    }

    @Test fun checklistRowsFollowStoredState() {
        AppStorage.markPolicyAccepted(app, "2026-01-01T08:00")
        AppStorage.saveVocabularyItems(app, listOf("apple", "pear"))
        // Granted before launch, so the notification row shows as done.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        launch(ReviewChecklistActivity::class.java)
        // The expected rows follow the seeded state: a consent time, two saved words, a granted
        // permission, and no check-ins, shown with ❌.
        listOf("✅ 隐私政策已同意", "同意时间：2026-01-01T08:00", "✅ 通知权限", "已收藏 2 个单词", "❌ 打卡记录").forEach(::shows)
    }

    @Test fun demoTourShowsSelectedStep() {
        launch(DemoTourActivity::class.java)
        shows("首页")
        click("第3步")
        shows("文本工具")
        // Picking step 3 replaces step 1's content instead of adding to it.
        rule.onNodeWithText("首页").assertDoesNotExist()
    }
}
