/*
 * Opens the system share chooser with one plain-text message that puts the source text and its
 * translation on two lines, reading both states at invocation time.
 */
package com.fenrorix.niu

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState

internal class ShareTranslationAction(
    private val context: Context,
    private val text: MutableState<String>,
    private val translated: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, "原文: ${text.value}\n翻译: ${translated.value}")
        }
        context.startActivity(Intent.createChooser(intent, "分享翻译结果"))
    }
}
