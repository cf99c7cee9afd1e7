/*
 * Writes the accumulated study seconds to AppStorage, then confirms with a short toast.
 */
package com.fenrorix.niu

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableLongState

fun saveStudyRecord(context: Context, totalSecondsState: MutableLongState) {
    AppStorage.saveTotalStudySeconds(context, studyTimerTotalSeconds(totalSecondsState))
    Toast.makeText(context, "学习记录已保存", Toast.LENGTH_SHORT).show()
}
