/*
 * Clears all user data through AppStorage, shows a long confirmation toast, and then sets
 * showDelete to false to hide the dialog.
 */
package com.fenrorix.niu

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

internal class ComplianceClearDataAction(private val context: Context, private val showDelete: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        AppStorage.clearAllUserData(context)
        Toast.makeText(context, "本地数据已清除", Toast.LENGTH_LONG).show()
        showDelete.value = false
    }
}
