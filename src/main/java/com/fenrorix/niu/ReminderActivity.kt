/*
 * Turns on review reminders once the user confirms and, on Android 13 and later, grants
 * notification permission. onCreate creates the reminder channel and hosts ReminderPage, whose
 * confirm path ends in requestNotificationWithPrompt with an hour count. That method stores the
 * hours and then takes one of two paths. On API 33 and later it launches the permission request,
 * whose callback either schedules through ReminderScheduler and posts a confirmation, or shows a
 * toast on refusal. On older versions it schedules and posts right away. The page holds the
 * interval text, a status line and the dialog flag as MutableState objects that are passed into
 * the action classes.
 */
package com.fenrorix.niu

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import android.content.Context
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

class ReminderActivity : BaseComposeActivity() {
    /**
     * Holds the hours across the asynchronous permission request, because the result callback only
     * receives a boolean; its value of 6 matches the page's initial field text.
     */
    private var pendingIntervalHours: Int = 6
    
    /**
     * Registered in a property initializer, so the launcher exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private val permissionRequester: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            ReminderScheduler.schedule(this, pendingIntervalHours)
            sendReminderNotification(
                title = "提醒已开启",
                text = "记忆曲线已开始工作，今晚记得复习。"
            )
        } else {
            Toast.makeText(this, "未授权通知权限，无法推送提醒", Toast.LENGTH_LONG).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The channel must exist before any notification is posted to REMINDER_CHANNEL, whether
        // here or by ReminderWorker.
        createNotificationChannel()
        setFeatureContent("记忆曲线提醒") {
            ReminderPage(context = this) { intervalHours ->
                requestNotificationWithPrompt(intervalHours)
            }
        }
    }

    internal fun requestNotificationWithPrompt(intervalHours: Int) {
        pendingIntervalHours = intervalHours
        // POST_NOTIFICATIONS is a runtime permission only from API 33. If it was already granted,
        // the callback still runs with true, so scheduling goes through the same path.
        if (Build.VERSION.SDK_INT >= 33) {
            permissionRequester.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            ReminderScheduler.schedule(this, pendingIntervalHours)
            sendReminderNotification(
                title = "复习提醒",
                text = "该复习今天的新词了，趁热打铁！"
            )
        }
    }

    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            REMINDER_CHANNEL,
            "记忆曲线提醒",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        val manager = getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(channel)
    }

    fun sendReminderNotification(title: String, text: String) {
        // On API 33 and later without the permission, nothing is posted and no error is raised;
        // both callers have already scheduled before calling this.
        if (Build.VERSION.SDK_INT >= 33 &&
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        val notification = NotificationCompat.Builder(this, REMINDER_CHANNEL)
            .setSmallIcon(R.mipmap.icon)
            .setContentTitle(title)
            .setContentText(text)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()
        // The id is the current time in milliseconds modulo 10000, which gives a value from 0 to
        // 9999. At 123,456 ms the id is 3456, and a post exactly 10 seconds later reuses that id
        // and replaces the earlier notification.
        NotificationManagerCompat.from(this).notify((System.currentTimeMillis() % 10000).toInt(), notification)
    }
}

@Composable
fun ReminderPage(context: Context, onConfirm: (Int) -> Unit) {
    // The interval stays as the raw text typed and is handed, together with onConfirm, to
    // ReminderConfirmAction.
    val intervalState = remember { mutableStateOf("6") }
    val activeTextState = remember { mutableStateOf("提醒未开启") }
    val showDialogState = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        OutlinedTextField(
            value = intervalState.value,
            onValueChange = { intervalState.value = it },
            label = { Text("提醒间隔（小时）") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        // Only opens the dialog; this button does not call onConfirm itself.
        Button(onClick = { writeReminderShowDialog(showDialogState, true) }) { Text("开启提醒") }
        Text(activeTextState.value)
    }
    if (showDialogState.value) {
        // Composed beside the Column rather than inside it, whenever the flag is true. Tapping
        // outside the dialog and pressing cancel both go through ReminderDismissAction on the same
        // flag.
        AlertDialog(
            onDismissRequest = ReminderDismissAction(showDialogState),
            title = { Text("开启记忆曲线提醒") },
            text = { Text("将按设定间隔推送复习提醒，需要通知权限。") },
            confirmButton = { TextButton(onClick = ReminderConfirmAction(onConfirm, intervalState, activeTextState, showDialogState)) { Text("确认开启") } },
            dismissButton = { TextButton(onClick = ReminderDismissAction(showDialogState)) { Text("取消") } }
        )
    }
}

// Accessors of the page's state, in the form ReminderConfirmAction and ReminderDismissAction call.
internal fun readReminderInterval(intervalState: MutableState<String>): String = intervalState.value
internal fun writeReminderActiveText(activeTextState: MutableState<String>, value: String) { activeTextState.value = value }
internal fun writeReminderShowDialog(showDialogState: MutableState<Boolean>, value: Boolean) { showDialogState.value = value }
