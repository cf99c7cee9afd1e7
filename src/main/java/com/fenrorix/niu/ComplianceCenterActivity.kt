/*
 * Builds the compliance and settings screen. It shows when the privacy policy was accepted and a
 * scrolling list of six cards. Each card sets its own boolean flag, and each flag, while true,
 * draws one dialog below. Five of the dialogs are information dialogs built by
 * ComplianceInfoDialog. The sixth asks the user to confirm deleting local data and hands the
 * activity and its flag to ComplianceClearDataAction. The various dismiss and close action classes
 * each receive the flag of the dialog they belong to.
 */
package com.fenrorix.niu

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ComplianceCenterActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFeatureContent(title = "合规与设置中心") { ComplianceCenterPage(this@ComplianceCenterActivity) }
    }
}

@Composable
fun ComplianceCenterPage(activity: ComponentActivity) {
    // There is one flag per card, in the same order as the label list below. A flag only has to be
    // true for its dialog to show.
    val showPrivacy = remember { mutableStateOf(false) }
    val showTerms = remember { mutableStateOf(false) }
    val showPermission = remember { mutableStateOf(false) }
    val showThirdParty = remember { mutableStateOf(false) }
    val showLogoutInfo = remember { mutableStateOf(false) }
    val showDelete = remember { mutableStateOf(false) }
    Column(
        Modifier.padding(16.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Read on every composition, so it shows "未记录" right after the data is deleted.
        Text("同意隐私政策时间：" + AppStorage.getPolicyAcceptedAt(activity))
        // Pairing each label with its flag lets one loop build all six cards. A new card needs a
        // flag above, a pair here and a dialog below.
        listOf(
            "隐私政策" to showPrivacy,
            "用户协议" to showTerms,
            "权限说明" to showPermission,
            "第三方信息共享清单" to showThirdParty,
            "注销说明" to showLogoutInfo,
            "删除本地数据" to showDelete
        ).forEach { (label, flag) ->
            Card(onClick = { flag.value = true }, modifier = Modifier.fillMaxWidth()) {
                Text(label, Modifier.padding(16.dp))
            }
        }
    }
    // Only the privacy and terms dialogs pass a url, so only they get the "查看全文" button.
    if (showPrivacy.value) ComplianceInfoDialog(
        activity, "隐私政策", "学习数据（生词、打卡、收藏、计时、翻译记录）只保存在本机；翻译时待翻译的文本会发送给翻译服务。",
        CompliancePrivacyDismissAction(showPrivacy), url = AppLinks.PRIVACY_URL
    )
    // Terms passes separate close and dismiss actions. The other info dialogs rely on onDismiss
    // defaulting to onClose.
    if (showTerms.value) ComplianceInfoDialog(
        activity, "用户协议", "使用本应用即表示你同意用户协议中的各项约定。",
        ComplianceTermsCloseAction(showTerms), ComplianceTermsDismissAction(showTerms), AppLinks.AGREEMENT_URL
    )
    if (showPermission.value) ComplianceInfoDialog(
        activity, "权限说明", "网络：用于文本翻译。\n通知：用于记忆曲线复习提醒，可在系统设置中关闭。",
        CompliancePermissionDismissAction(showPermission)
    )
    if (showThirdParty.value) ComplianceInfoDialog(
        activity, "第三方信息共享清单", "翻译接口服务：接收待翻译的文本与目标语言，用于返回翻译结果。",
        ComplianceThirdPartyDismissAction(showThirdParty)
    )
    if (showLogoutInfo.value) ComplianceInfoDialog(
        activity, "注销说明", "本应用不设账号，无需注销；如需清除个人信息，请使用“删除本地数据”。",
        ComplianceLogoutDismissAction(showLogoutInfo)
    )
    // Confirming passes the activity to ComplianceClearDataAction. Cancelling and tapping outside
    // both use the same dismiss action.
    if (showDelete.value) AlertDialog(
        onDismissRequest = ComplianceDeleteDismissAction(showDelete),
        title = { Text("删除本地数据？") },
        text = { Text("将清除全部学习数据与隐私政策同意记录，下次启动需重新同意，且无法恢复。") },
        confirmButton = { TextButton(onClick = ComplianceClearDataAction(activity, showDelete)) { Text("确认删除") } },
        dismissButton = { TextButton(onClick = ComplianceDeleteDismissAction(showDelete)) { Text("取消") } }
    )
}

// An information dialog; with a url it also links to the full page.
@Composable
private fun ComplianceInfoDialog(
    context: Context,
    title: String,
    text: String,
    onClose: () -> Unit,
    onDismiss: () -> Unit = onClose,
    url: String? = null
) {
    // Without a url, dismissButton is null, so the dialog shows only "知道了". With a url, the extra
    // button opens the page under the dialog's own title.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(text) },
        confirmButton = { TextButton(onClick = onClose) { Text("知道了") } },
        dismissButton = url?.let { { TextButton(onClick = { openPolicyPage(context, title, it) }) { Text("查看全文") } } }
    )
}
