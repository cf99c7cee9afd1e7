/*
 * Walks from PhoneticLookupActivity to PronunciationActivity. An unknown word shows a not-found
 * message, and a known word shows both phonetic lines and its meaning. The practice button starts
 * the pronunciation screen. Its buttons are checked against what Robolectric's TextToSpeech shadow
 * recorded.
 */
package com.fenrorix.niu

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
class PhoneticPronunciationTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun lookupOpensPronunciationThatSpeaksAndSpells() {
        // lateinit because it is set inside onActivity and read after the first scenario is
        // closed.
        lateinit var started: Intent
        ActivityScenario.launch<PhoneticLookupActivity>(
            Intent(ApplicationProvider.getApplicationContext(), PhoneticLookupActivity::class.java)
        ).use { scenario ->
            rule.onNode(hasSetTextAction()).performTextReplacement("nosuchword")
            rule.onNodeWithText("查询音标").performClick()
            rule.onNodeWithText("未找到该单词").assertExists()
            // Typed with a capital but later spoken as "hello", so the word passed on to the
            // pronunciation screen is in lower case.
            rule.onNode(hasSetTextAction()).performTextReplacement("Hello")
            rule.onNodeWithText("查询音标").performClick()
            rule.onNodeWithText("美式音标：/həˈloʊ/").assertExists()
            rule.onNodeWithText("英式音标：/həˈləʊ/").assertExists()
            rule.onNodeWithText("int. 你好").assertExists()
            rule.onNodeWithText("去拼读练习").performClick()
            scenario.onActivity { started = shadowOf(it).nextStartedActivity }
        }
        assertEquals(PronunciationActivity::class.java.name, started.component!!.className)
        ActivityScenario.launch<PronunciationActivity>(started).use {
            // The shadow of the newest TextToSpeech instance, which is the one the pronunciation
            // screen created.
            val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
            rule.onNodeWithText("朗读单词").performClick()
            assertEquals("hello", tts.lastSpokenText)
            rule.onNode(hasSetTextAction()).performTextReplacement("cat")
            rule.onNodeWithText("朗读单词").performClick()
            rule.onNodeWithText("逐个字母拼读").performClick()
            // Reading "cat" and then spelling it speaks the word, then each letter in upper case;
            // the screen shows the letters joined by " - ".
            assertEquals(listOf("cat", "C", "A", "T"), tts.spokenTextList.takeLast(4))
            rule.onNodeWithText("C - A - T").assertExists()
        }
    }
}
