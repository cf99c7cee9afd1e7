package com.fenrorix.niu

import androidx.compose.runtime.MutableState

internal class CopyTranslationAction(
    private val context: android.content.Context,
    private val translated: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        val cm = context.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        // Copies whatever translated holds, even if it is blank. The toast is the visible
        // confirmation.
        cm.setPrimaryClip(android.content.ClipData.newPlainText("translation", translated.value))
        android.widget.Toast.makeText(context, "已复制翻译结果", android.widget.Toast.LENGTH_SHORT).show()
    }
}
