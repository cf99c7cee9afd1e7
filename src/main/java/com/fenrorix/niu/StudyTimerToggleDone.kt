/*
 * Flips one task's done flag in place; the index must be within doneTasks, or the access throws.
 */
package com.fenrorix.niu

import androidx.compose.runtime.snapshots.SnapshotStateList

class StudyTimerToggleDone(private val doneTasks: SnapshotStateList<Boolean>, private val index: Int) : () -> Unit {
    override fun invoke() { doneTasks[index] = !doneTasks[index] }
}
