/*
 * Collects feedback text and an optional contact in two text fields. The activity reads
 * EXTRA_FROM_TITLE from its intent and passes it to the page. Submitting with blank content shows
 * a toast; otherwise the page switches to a success message. FeedbackResetAction receives the
 * success flag and both field states for the "再写一条" button.
 */
package com.fenrorix.niu

import android.os.Bundle
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

class FeedbackActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // orEmpty turns a missing extra into "", which FeedbackPage treats as having no origin, so
        // it hides the "来自" line.
        val fromTitle = intent.getStringExtra(EXTRA_FROM_TITLE).orEmpty()
        setFeatureContent(title = "意见反馈") { FeedbackPage(fromTitle) }
    }
}

/**
 * Senders such as AboutAppPage and this activity use this same key, so the extra they put and the
 * one read back always match.
 */
internal const val EXTRA_FROM_TITLE = "from_title"

@Composable
fun FeedbackPage(fromTitle: String) {
    val context = LocalContext.current
    // The field texts and the success flag live in remember, so they reset when the page leaves
    // composition.
    val content = remember { mutableStateOf("") }
    val contact = remember { mutableStateOf("") }
    val showSuccess = remember { mutableStateOf(false) }
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (fromTitle.isNotEmpty()) Text("来自：$fromTitle")
        if (showSuccess.value) {
            Text("提交成功，感谢你的反馈！")
            Button(onClick = FeedbackResetAction(showSuccess, content, contact)) { Text("再写一条") }
        } else {
            OutlinedTextField(
                value = content.value,
                onValueChange = { content.value = it },
                label = { Text("反馈内容") },
                modifier = Modifier.fillMaxWidth(),
                minLines = 4
            )
            OutlinedTextField(
                value = contact.value,
                onValueChange = { contact.value = it },
                label = { Text("联系方式（选填）") },
                modifier = Modifier.fillMaxWidth()
            )
            Button(onClick = {
                if (content.value.isBlank()) {
                    Toast.makeText(context, "请填写反馈内容", Toast.LENGTH_SHORT).show()
                } else {
                    showSuccess.value = true
                }
            }) { Text("提交") }
        }
    }
}
