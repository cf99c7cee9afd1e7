/*
 * Copies the current translation to the system clipboard as plain text labelled "translation",
 * then shows a short toast; the value is read when invoked, not when constructed.
 */
package com.fenrorix.niu

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

internal class CopyTranslationAction(
    private val context: Context,
    private val translated: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("translation", translated.value))
        Toast.makeText(context, "已复制翻译结果", Toast.LENGTH_SHORT).show()
    }
}
