/*
 * Shows a pass/fail status page for the app's main features. The activity hosts
 * ReviewChecklistPage, which builds the list once via reviewChecklistItems and renders each entry
 * as a card with a tick or cross, a bold title and a small detail line. Each entry reads stored
 * state: policy acceptance with its time, notification permission, and the counts of saved words,
 * check-in days, study seconds and translation records. A count entry passes when its count is
 * above zero.
 */
package com.fenrorix.niu

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat

class ReviewChecklistActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFeatureContent("功能检查页") {
            ReviewChecklistPage(context = this)
        }
    }
}

@Composable
fun ReviewChecklistPage(context: Context) {
    // Remembered without keys, so values changed elsewhere, such as permission granted in
    // settings, appear only after the page is composed anew.
    val items = remember { reviewChecklistItems(context) }
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        items(items) { item ->
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(12.dp)) {
                    Text((if (item.pass) "✅ " else "❌ ") + item.title, fontWeight = FontWeight.SemiBold)
                    Text(item.detail, fontSize = 12.sp)
                }
            }
        }
    }
}

private fun reviewChecklistItems(context: Context): List<ChecklistItem> {
    // Below Android 13, ContextCompat answers this permission with whether notifications are enabled.
    val notify = ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
        PackageManager.PERMISSION_GRANTED
    val words = AppStorage.getWordCount(context)
    val checkins = AppStorage.getCheckInCount(context)
    // The detail line shows whole minutes by integer division: 119 seconds reads as 1 minute, and
    // 30 seconds passes the check yet reads as 0 minutes.
    val studySeconds = AppStorage.getTotalStudySeconds(context)
    val history = AppStorage.getTranslationHistory(context).size
    // List order is the on-screen order of the cards.
    return listOf(
        ChecklistItem("隐私政策已同意", AppStorage.isPolicyAccepted(context), "同意时间：" + AppStorage.getPolicyAcceptedAt(context)),
        ChecklistItem("通知权限", notify, if (notify) "已授权，可收到复习提醒" else "未授权，复习提醒无法显示"),
        ChecklistItem("生词本", words > 0, "已收藏 $words 个单词"),
        ChecklistItem("打卡记录", checkins > 0, "累计打卡 $checkins 天"),
        ChecklistItem("学习计时", studySeconds > 0, "累计学习 ${studySeconds / 60} 分钟"),
        ChecklistItem("翻译历史", history > 0, "共 $history 条翻译记录")
    )
}
