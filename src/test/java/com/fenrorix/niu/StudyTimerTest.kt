/*
 * Runs a StudyTimerActivity session on the paused Compose clock. A plan is chosen, an option is
 * toggled on and the slider is set to its end. The session runs past its length, is started again
 * and reset, and saving must add to the seeded total.
 */
package com.fenrorix.niu

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StudyTimerTest {
    @get:Rule val rule = createAndroidComposeRule<StudyTimerActivity>()

    private fun click(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()

    @Test fun planRunsToSessionEndAndSavesGrownTotal() {
        AppStorage.saveTotalStudySeconds(rule.activity, 100)
        rule.activityRule.scenario.recreate()
        click("冲刺提升")
        rule.onAllNodes(isToggleable()).onFirst().performScrollTo().performClick().assertIsOn()
        // Sets the only slider to its maximum, after which the session length reads 01:00.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(1f) }
        // With auto-advance off, the timer moves only when advanceTimeBy is called.
        rule.mainClock.autoAdvance = false
        click("开始")
        // 61 seconds passes the 60-second session, which opens a dialog that "关闭" closes.
        rule.mainClock.advanceTimeBy(61_000)
        rule.onNodeWithText("关闭").performClick()
        rule.onNodeWithText("本次：01:00 / 01:00").assertExists()
        click("开始")
        rule.mainClock.advanceTimeBy(2_000)
        rule.mainClock.autoAdvance = true
        rule.onNodeWithText("重新计时").performClick()
        rule.onNodeWithText("本次：00:00 / 01:00").assertExists()
        click("保存记录")
        // 161 is the seeded 100 plus 61 seconds added by this run.
        assertEquals(161L, AppStorage.getTotalStudySeconds(rule.activity))
    }
}
