@file:JvmName("ReminderWorkerKt")

package com.fenrorix.niu

/**
 * Same value as the channel id literals in ReminderActivity and ReminderWorker.
 */
private const val REMINDER_CHANNEL = "memory_curve_channel"
private const val REMINDER_WORK_NAME = "memory_curve_periodic_work"
