package com.fenrorix.niu

import android.os.Bundle
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.activity.ComponentActivity
import android.content.Context
import android.speech.tts.TextToSpeech

class VocabularyBookActivity : BaseComposeActivity() {
    /**
     * 控制步骤：
     * 1) 创建生词页面容器；
     * 2) 展示生词本页面。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFeatureContent("生词本管理 & 分类标签") {
            // Receives this activity instance, like the statistics and timer pages.
            VocabularyPage(this)
        }
    }
}

// PLACEHOLDER: replace with the real page
@Composable
fun VocabularyPage(activity: ComponentActivity) { Text("TODO") }
internal fun vocabularyItemClick(list: SnapshotStateList<String>, item: String, context: Context, scope: CoroutineScope, snackbarHostState: SnackbarHostState): () -> Unit = {}
internal fun vocabularyItemContent(item: String): @Composable ColumnScope.() -> Unit = {}
