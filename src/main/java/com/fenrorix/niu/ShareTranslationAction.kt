package com.fenrorix.niu

import androidx.compose.runtime.MutableState

internal class ShareTranslationAction(
    private val context: android.content.Context,
    private val text: MutableState<String>,
    private val translated: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        val intent = android.content.Intent(android.content.Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(android.content.Intent.EXTRA_TEXT, "原文: ${text.value}\n翻译: ${translated.value}")
        }
        // The chooser lets the user pick the receiving app. Original and translation travel
        // together in one plain-text body.
        context.startActivity(android.content.Intent.createChooser(intent, "分享翻译结果"))
    }
}
