/*
 * Schedules the repeating reminder as one named periodic WorkManager job that runs ReminderWorker
 * every given number of hours.
 */
package com.fenrorix.niu

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

/**
 * The notification channel that ReminderActivity creates and both reminder notifications use.
 */
internal const val REMINDER_CHANNEL = "memory_curve_channel"
/**
 * ReminderTest looks the work up by this literal name, so a rename must change both places.
 */
private const val REMINDER_WORK_NAME = "memory_curve_periodic_work"

object ReminderScheduler {
    /**
     * Unique periodic work: a new interval replaces the earlier schedule instead of adding one.
     */
    fun schedule(context: Context, hours: Int) {
        // The interval is in whole hours; for example, 3 gives a repeat of 3 × 3,600,000 =
        // 10,800,000 ms, as ReminderTest checks.
        val request = PeriodicWorkRequestBuilder<ReminderWorker>(hours.toLong(), TimeUnit.HOURS).build()
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(REMINDER_WORK_NAME, ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, request)
    }
}
