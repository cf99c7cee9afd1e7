/*
 * Manages the word book. The stored word list is copied into a snapshot list, and every add or
 * delete changes that list, saves the whole list back through AppStorage, and then either clears
 * the field or shows a snackbar. Each row shows the word and a level tag looked up with
 * findAssetWord.
 */
package com.fenrorix.niu

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VocabularyBookActivity : BaseComposeActivity() {
    /**
     * 控制步骤：
     * 1) 创建生词页面容器；
     * 2) 展示生词本页面。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFeatureContent("生词本管理 & 分类标签") {
            VocabularyPage(this)
        }
    }
}

@Composable
fun VocabularyPage(activity: ComponentActivity) {
    // The list is loaded once when the page enters composition; later reads come from this list,
    // not from storage.
    val list = remember { mutableStateListOf(*AppStorage.getVocabularyItems(activity).toTypedArray()) }
    var input by remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(value = input, onValueChange = { input = it }, label = { Text("输入生词") }, singleLine = true)
        // Blank input leaves the list untouched. The snackbar is shown in a coroutine because
        // showSnackbar suspends until it is dismissed.
        Button(onClick = {
            if (input.isBlank()) {
                scope.launch { snackbarHostState.showSnackbar("请输入单词") }
            } else {
                // There is no duplicate check: adding a word that is already present stores it
                // twice.
                list.add(input.trim())
                AppStorage.saveVocabularyItems(activity, list)
                input = ""
            }
        }) { Text("加入生词本") }
        Text("共 ${list.size} 个生词，点击可删除")
        SnackbarHost(snackbarHostState)
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = VocabularyListContent(list, activity, scope, snackbarHostState)
        )
    }
}

/**
 * remove drops only the first equal entry, so with a word stored twice one tap deletes one copy.
 * The list is saved before the snackbar shows.
 */
internal fun vocabularyItemClick(list: SnapshotStateList<String>, item: String, context: Context, scope: CoroutineScope, snackbarHostState: SnackbarHostState): () -> Unit = {
    list.remove(item)
    AppStorage.saveVocabularyItems(context, list)
    scope.launch { snackbarHostState.showSnackbar("已删除：$item") }
}

/**
 * LocalContext is read inside the returned lambda, so the lookup runs again each time the row
 * recomposes.
 */
internal fun vocabularyItemContent(item: String): @Composable ColumnScope.() -> Unit = {
    // The tag is the word's level in the corpus; words outside it are untagged.
    val level = findAssetWord(LocalContext.current, item)?.level ?: "未分类"
    Text(item, Modifier.padding(start = 12.dp, top = 12.dp))
    Text("分类：$level", Modifier.padding(start = 12.dp, bottom = 12.dp))
}
