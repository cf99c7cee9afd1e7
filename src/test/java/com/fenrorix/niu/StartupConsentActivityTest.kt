/*
 * Tests the first screen the app shows. Accepting stores consent with a time and hands off to
 * MainActivity, while rejecting just finishes. Tapping the policy title in the notice opens
 * PolicyWebActivity with that title and a url, and stored consent goes straight to the home
 * screen. The privacy link has no node of its own, so its tap position is found from the text
 * layout.
 */
package com.fenrorix.niu

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.allViews
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartupConsentActivityTest {
    @get:Rule val rule = createAndroidComposeRule<StartupConsentActivity>()

    /**
     * Robolectric only records the intent, so the tests check the next one instead of seeing the
     * new screen.
     */
    private fun nextStarted() = shadowOf(rule.activity).nextStartedActivity

    @Test fun acceptStoresTimeAndOpensHome() {
        rule.onNodeWithText("温馨提示").assertExists()
        rule.onNodeWithText("我同意并继续").performClick()
        assertTrue(AppStorage.isPolicyAccepted(rule.activity))
        // Accepting must record a time, so the stored value is no longer "未记录".
        assertNotEquals("未记录", AppStorage.getPolicyAcceptedAt(rule.activity))
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(rule.activity.isFinishing)
    }

    @Test fun rejectFinishes() {
        rule.onNodeWithText("拒绝并退出").performClick()
        assertTrue(rule.activity.isFinishing)
        assertEquals(false, AppStorage.isPolicyAccepted(rule.activity))
    }

    @Test fun policyLinkOpensWebPage() {
        // Click on the privacy title inside the sentence, located through the text layout.
        val node = rule.onNodeWithText("《隐私政策》", substring = true)
        val layouts = mutableListOf<TextLayoutResult>()
        // Running the semantics action fills the list with the node's current text layout.
        node.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        // The box of the first character of "隐私政策" in the laid-out text; its centre lies inside
        // the linked span.
        val box = layouts[0].getBoundingBox(layouts[0].layoutInput.text.indexOf("隐私政策"))
        node.performTouchInput { click(box.center) }
        val intent = nextStarted()
        assertEquals(PolicyWebActivity::class.java.name, intent.component!!.className)
        assertEquals("隐私政策", intent.getStringExtra("title"))
        // The policy page shows the title and loads the url in its WebView.
        Robolectric.buildActivity(PolicyWebActivity::class.java, intent).setup().use { controller ->
            rule.onNodeWithText("隐私政策").assertExists()
            // Walks the whole view tree, where exactly one WebView, the one AndroidView hosts,
            // must be found.
            val webView = (controller.get().window.decorView as ViewGroup).allViews.filterIsInstance<WebView>().single()
            // The shadow WebView reports the url last passed to loadUrl.
            assertEquals(intent.getStringExtra("url"), webView.url)
        }
    }

    @Test fun returningUserGoesStraightHome() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Consent is stored before the activity is created, so it redirects during setup without
        // showing the notice.
        AppStorage.markPolicyAccepted(context, "2026-01-01T08:00")
        val activity = Robolectric.buildActivity(StartupConsentActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
