/*
 * Checks ReminderActivity's enable flow from end to end. confirm types an interval, opens the
 * dialog and confirms it. With the permission granted, a periodic job is scheduled and a
 * notification is posted; with it denied, only a toast appears. The expected labels show that the
 * interval is clamped.
 */
package com.fenrorix.niu

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    @get:Rule val rule = createAndroidComposeRule<ReminderActivity>()
    /**
     * A getter, because rule.activity only exists once the rule has launched the activity.
     */
    private val app get() = rule.activity.application

    private fun confirm(hours: String) {
        rule.onNode(hasSetTextAction()).performTextReplacement(hours)
        rule.onNodeWithText("开启提醒").performClick()
        rule.onNodeWithText("确认开启").performClick()
    }

    /**
     * get() blocks until WorkManager answers; the name must match the one ReminderScheduler uses.
     */
    private fun reminderWork() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("memory_curve_periodic_work").get()

    /**
     * The titles of every notification posted so far, read through Robolectric's shadows.
     */
    private fun postedTitles() =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.map { shadowOf(it).contentTitle }

    @Test fun grantedConfirmSchedulesWorkThatNotifies() {
        // The test WorkManager runs new periodic work at once; a no-op worker keeps that run from
        // posting a reminder whose millisecond-based id could replace the activity's notification.
        val noOp = object : WorkerFactory() {
            override fun createWorker(context: Context, name: String, params: WorkerParameters) =
                object : Worker(context, params) { override fun doWork() = Result.success() }
        }
        // Must run before confirm, so the activity's scheduling call goes to this test
        // WorkManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setWorkerFactory(noOp).build())
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        confirm("3")
        assertEquals(3 * 3_600_000L, reminderWork().single().periodicityInfo!!.repeatIntervalMillis)
        assertTrue("提醒已开启" in postedTitles())
        // Runs the real ReminderWorker directly, outside the no-op factory, to check that it posts
        // its own reminder.
        runBlocking { TestListenableWorkerBuilder<ReminderWorker>(app).build().doWork() }
        assertTrue("记忆曲线复习提醒" in postedTitles())
    }

    @Test fun deniedSchedulesNothingAndIntervalIsClamped() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // Empty input falls back to 6 hours in the label, before the permission answer arrives.
        confirm("")
        rule.onNodeWithText("已开启：每 6 小时提醒一次").assertExists()
        val request = shadowOf(rule.activity).lastRequestedPermission
        // Sends a denied answer back for the request the activity made, with its own request code
        // and permissions.
        rule.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("未授权通知权限，无法推送提醒", ShadowToast.getTextOfLatestToast())
        assertTrue(reminderWork().isEmpty())
        confirm("100")
        // 100 hours is shown as 48, the upper bound.
        rule.onNodeWithText("已开启：每 48 小时提醒一次").assertExists()
    }
}
