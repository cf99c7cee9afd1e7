/*
 * Shows the About screen: the app name, the version from the build config, and three text buttons.
 * Two of the buttons pass a title and one of the AppLinks URLs to openPolicyPage. The third starts
 * FeedbackActivity with EXTRA_FROM_TITLE set to this screen's title, so the feedback page can show
 * where it was opened from.
 */
package com.fenrorix.niu

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class AboutAppActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title passed here is the same string as this screen's FeatureEntry title in
        // homeTabFeatures.
        setFeatureContent(title = "关于我们") { AboutAppPage(this@AboutAppActivity) }
    }
}

@Composable
fun AboutAppPage(activity: ComponentActivity) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.app_name), fontSize = 22.sp, fontWeight = FontWeight.Bold)
        Text("版本：" + BuildConfig.VERSION_NAME)
        TextButton(onClick = { openPolicyPage(activity, "隐私政策", AppLinks.PRIVACY_URL) }) { Text("隐私政策") }
        TextButton(onClick = { openPolicyPage(activity, "用户协议", AppLinks.AGREEMENT_URL) }) { Text("用户协议") }
        // FeedbackActivity reads this extra back under the shared EXTRA_FROM_TITLE key and shows
        // it as the "来自" line.
        TextButton(onClick = {
            activity.startActivity(Intent(activity, FeedbackActivity::class.java).putExtra(EXTRA_FROM_TITLE, "关于我们"))
        }) { Text("意见反馈") }
    }
}
