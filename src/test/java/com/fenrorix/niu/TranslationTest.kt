/*
 * Runs TranslationActivity against a local TranslationApiStub whose url is passed in the
 * "niu.translate.url" system property. The tests cover both directions, the history list, repeats
 * served from the cache and error messages.
 */
package com.fenrorix.niu

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.fenrorix.niu.stubs.TranslationApiStub
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TranslationTest {
    @get:Rule val rule = createAndroidComposeRule<TranslationActivity>()
    /**
     * Each test instance starts a new stub, and stopStub stops it.
     */
    private val stub = TranslationApiStub().start()

    @Before fun pointAtStub() { System.setProperty("niu.translate.url", stub.url) }

    /**
     * The property is cleared so a later test does not reach a stopped stub.
     */
    @After fun stopStub() { stub.stop(); System.clearProperty("niu.translate.url") }

    private fun translate(text: String) {
        rule.onNode(hasSetTextAction()).performTextReplacement(text)
        rule.onNodeWithText("翻译").performClick()
    }

    /**
     * Answers arrive after an HTTP round trip, so the test polls for up to 5 seconds.
     */
    private fun waitFor(text: String, substring: Boolean = false) = rule.waitUntil(5000) {
        rule.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test fun translatesBothWaysListsHistoryAndPicksLine() {
        translate("hello world")
        waitFor("你好世界")
        rule.onNodeWithText("en → zh").assertExists()
        rule.onNodeWithText("译成英文").performClick()
        translate("你好")
        waitFor("hello")
        rule.onNodeWithText("zh → en").assertExists()
        // In the zh → en direction, an extra line prefixed with a bullet is shown.
        rule.onNodeWithText("• Hello, nice to meet you.").assertExists()
        rule.onNodeWithText("你好 => hello").performScrollTo().assertExists()
        // Tapping a history row puts its source text back into the input.
        rule.onNodeWithText("hello world => 你好世界").performScrollTo().performClick()
        rule.onNode(hasSetTextAction() and hasText("hello world")).assertExists()
    }

    @Test fun repeatComesFromCacheAndErrorsShow() {
        translate("hello world")
        waitFor("你好世界")
        rule.onNodeWithText("来自缓存").assertDoesNotExist()
        stub.stop()
        // With the stub stopped, the trailing space must not prevent a cache hit, so input is
        // trimmed before lookup.
        translate("hello world ")
        waitFor("来自缓存")
        translate("apple")
        waitFor("翻译请求失败", substring = true)
        translate("  ")
        // Blank input is refused on the device with a prompt.
        waitFor("请输入要翻译的文本")
    }
}
