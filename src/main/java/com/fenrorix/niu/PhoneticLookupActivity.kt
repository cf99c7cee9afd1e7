/*
 * Looks up one English word in the bundled word list and shows its phonetics. The activity only
 * hosts PhoneticLookupPage under a feature title, and the page keeps the typed query, the last
 * match and a searched flag. Pressing the button runs findAssetWord, which trims the query and
 * scans loadAssetWords for the first name equal to it regardless of case. A match is shown as a
 * card with US and UK phonetics and each translation line, and its button opens
 * PronunciationActivity with the word in the "initial_word" extra.
 */
package com.fenrorix.niu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

class PhoneticLookupActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFeatureContent("音标对照查询") {
            PhoneticLookupPage()
        }
    }
}

/**
 * The corpus word spelled like [word], ignoring case and surrounding blanks.
 */
internal fun findAssetWord(context: Context, word: String): AssetWord? =
    loadAssetWords(context).find { it.name.equals(word.trim(), ignoreCase = true) }

@Composable
fun PhoneticLookupPage() {
    val context = LocalContext.current
    var query by remember { mutableStateOf("") }
    var result by remember { mutableStateOf<AssetWord?>(null) }
    // Separates "not searched yet" from "searched and found nothing", so the not-found message
    // stays hidden until the first press.
    var searched by remember { mutableStateOf(false) }
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(value = query, onValueChange = { query = it }, label = { Text("输入单词") }, singleLine = true)
        // findAssetWord calls loadAssetWords again on every press, on the main thread.
        Button(onClick = { result = findAssetWord(context, query); searched = true }) { Text("查询音标") }
        // Copied into a local val so the null check below can smart-cast, which a delegated var
        // does not allow.
        val word = result
        if (word != null) {
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(12.dp)) {
                    Text(word.name)
                    Text("美式音标：/${word.usphone}/")
                    Text("英式音标：/${word.ukphone}/")
                    word.trans.forEach { Text(it) }
                    // The extra key must match the one PronunciationActivity reads in onCreate.
                    TextButton(onClick = {
                        context.startActivity(Intent(context, PronunciationActivity::class.java).putExtra("initial_word", word.name))
                    }) { Text("去拼读练习") }
                }
            }
        } else if (searched) {
            Text("未找到该单词")
        }
    }
}
