/*
 * Shows the word check-in history and streak, and offers today's check-in. The stored dates are
 * copied once into a state list. CheckInTodayAction and the dialog's add action both receive that
 * list, today's date and the activity. The streak is read again from AppStorage whenever the list
 * size changes. On open, a dialog suggests checking in if today is not yet in the list.
 */
package com.fenrorix.niu

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.LocalDate

class CheckInActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFeatureContent(title = "单词打卡记录") { CheckInPage(this@CheckInActivity) }
    }
}

@Composable
fun CheckInPage(activity: ComponentActivity) {
    // LocalDate.toString gives the ISO yyyy-MM-dd form, which is the form that contains() compares
    // against the stored dates.
    val today = LocalDate.now().toString()
    val checkins = remember { mutableStateListOf(*AppStorage.getCheckInDates(activity).toTypedArray()) }
    // Only the first value counts, because remember runs once. The dialog therefore appears only
    // when today was missing at the page's first composition.
    val showSuggestDialog = remember { mutableStateOf(!checkins.contains(today)) }
    // Keyed on the list size, so adding today's date changes the size and re-reads the streak. A
    // change that left the size the same would keep the old streak.
    val streak = remember(checkins.size) { AppStorage.getCheckInStreakDays(activity) }
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("连续打卡 $streak 天，累计 ${checkins.size} 天")
        Button(onClick = CheckInTodayAction(checkins, today, activity)) {
            Text(if (checkins.contains(today)) "今日已打卡" else "今日打卡")
        }
        LazyColumn {
            items(
                checkins.size,
                key = CheckInItemKey({ it }, checkins),
                contentType = CheckInItemContentType(CheckInDefaultContentType, checkins),
                // Called, not passed: the compiled class lacks the bridge that a passed instance needs.
                itemContent = { index -> CheckInItemContent(checkins)(this, index) }
            )
        }
    }
    // Both dialog buttons and an outside tap receive showSuggestDialog, the flag that decides
    // whether the dialog is drawn.
    if (showSuggestDialog.value) {
        AlertDialog(
            onDismissRequest = CheckInPageDismissAction(showSuggestDialog),
            title = { Text("今天还没打卡") },
            text = { Text("坚持每天学习，现在打卡吗？") },
            confirmButton = { TextButton(onClick = CheckInPageAddAndHideAction(checkins, today, activity, showSuggestDialog)) { Text("立即打卡") } },
            dismissButton = { TextButton(onClick = CheckInPageDismissAction(showSuggestDialog)) { Text("稍后") } }
        )
    }
}
