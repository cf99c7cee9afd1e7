/*
 * Starts the app in Robolectric as a launcher would and can tap one node first. It then follows
 * the screen the consent activity started and prints every Compose text node. Last, it draws all
 * open windows into a PNG. The scenario variable is swapped when the consent screen hands off, so
 * printing and the screenshot use the activity left in front.
 */
package com.fenrorix.niu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.WindowManager
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.startup.InitializationProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Not a test: starts the app from its launcher activity as a device would, prints the text on
 * screen and saves a picture of it to target/start.png. Run it with the README's start command;
 * -Dclick="text" first clicks the node showing that text.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun start() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // As Android does at process start, create the manifest's provider (it initializes WorkManager).
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.fenrorix.niu.androidx-startup")
        // Typed as Activity, so the same variable can later hold the scenario of whichever
        // activity was started.
        var scenario = ActivityScenario.launch<Activity>(Intent(context, StartupConsentActivity::class.java))
        // A blank or absent property means no click; otherwise the first node that contains the
        // text is clicked.
        System.getProperty("click")?.takeIf { it.isNotBlank() }?.let {
            rule.onAllNodesWithText(it, substring = true).onFirst().performClick()
        }
        // As a device would, show the screen the consent screen opened (it finishes itself then).
        var activity: Activity? = null
        scenario.onActivity { activity = it }
        // Only one hand-off is followed; the consent scenario is closed and the started intent is
        // launched fresh.
        shadowOf(activity).nextStartedActivity?.let {
            scenario.close()
            scenario = ActivityScenario.launch(it)
            scenario.onActivity { activity = it }
        }
        rule.waitForIdle()
        // Prints depth-first from every root, each node's text before its children's.
        rule.onAllNodes(isRoot()).fetchSemanticsNodes().forEach { root ->
            fun print(node: androidx.compose.ui.semantics.SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it.text) }
                node.children.forEach { print(it) }
            }
            print(root)
        }
        saveScreenshot(activity!!, "target/start.png")
    }

    /** Draws every window (activity, then dialogs, centred by hand) into one bitmap. */
    private fun saveScreenshot(activity: Activity, path: String) {
        val wmg = WindowManagerGlobal.getInstance()
        val screen = activity.window.decorView
        // The activity's decor view sets the picture size; other windows are drawn at their own
        // sizes on top.
        val bmp = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        for (v in wmg.viewRootNames.map { wmg.getRootView(it) }) {
            val lp = v.layoutParams as? WindowManager.LayoutParams
            if (v !== screen && lp != null && lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0)
                // A dimming window darkens what is already drawn; for example, a dimAmount of 0.5
                // gives alpha (0.5 × 255).toInt() = 127 over black.
                canvas.drawColor((lp.dimAmount * 255).toInt() shl 24)
            // Other windows are centred: a window 600 wide on a bitmap 1080 wide gets x = (1080 −
            // 600) / 2 = 240.
            val x = if (v === screen) 0 else (bmp.width - v.width) / 2
            val y = if (v === screen) 0 else (bmp.height - v.height) / 2
            // save and restore stop one window's offset from shifting the next.
            canvas.save(); canvas.translate(x.toFloat(), y.toFloat()); v.draw(canvas); canvas.restore()
        }
        // The path is relative to the working directory, and PNG output ignores the quality value.
        File(path).outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
