/*
 * Runs as a WorkManager coroutine job that posts one review notification on REMINDER_CHANNEL each
 * time it executes; the notification clears itself when tapped. On API 33 and later without
 * notification permission, it returns failure and posts nothing.
 */
package com.fenrorix.niu

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class ReminderWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return Result.failure()
        }

        val notification = NotificationCompat.Builder(context, REMINDER_CHANNEL)
            .setSmallIcon(R.mipmap.icon)
            .setContentTitle("记忆曲线复习提醒")
            .setContentText("到复习时间了，趁现在巩固你今天学过的单词。")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .build()

        // Uses the same time-based id scheme as ReminderActivity, so ids from both share the 0 to
        // 9999 range and can replace each other's notifications.
        NotificationManagerCompat.from(context).notify((System.currentTimeMillis() % 10000).toInt(), notification)
        return Result.success()
    }
}
