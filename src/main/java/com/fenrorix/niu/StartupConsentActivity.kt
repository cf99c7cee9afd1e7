/*
 * Shows a gate before the main screen until the user accepts the policies. onCreate checks
 * AppStorage for a stored acceptance and either forwards straight to MainActivity or composes
 * StartupConsentDialog. The dialog holds no state of its own; it only raises four callbacks, which
 * the activity binds to opening a policy page, recording acceptance and moving on, or closing the
 * task. PolicyInlineText makes two spans of the notice tappable by tagging them with string
 * annotations and looking up the tapped character again.
 */
package com.fenrorix.niu

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.fenrorix.niu.theme.TestTheme
import java.time.LocalDateTime

class StartupConsentActivity : ComponentActivity() {
    /**
     * 控制步骤：
     * 1) 先判断是否已同意；
     * 2) 未同意才展示弹窗；
     * 3) 同意后写入本地并跳转主页面；
     * 4) 不同意直接结束任务栈中的页面。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This check runs before setContent, so a user who has already accepted never sees the
        // dialog composed. The return stops the rest of onCreate from running after goMain has
        // finished this activity.
        if (AppStorage.isPolicyAccepted(this)) {
            goMain()
            return
        }

        setContent {
            TestTheme {
                // Acceptance is stored with LocalDateTime.now().toString(), an ISO-8601 local
                // timestamp with no zone, before navigating, so the next launch takes the early
                // branch in onCreate. Reject uses finishAffinity, which closes this activity and
                // the ones below it in the task that share its affinity, not just this screen.
                StartupConsentDialog(
                    onOpenPrivacy = {
                        openPolicy(
                            "隐私政策",
                            "http://static.example/android-static/app-build/com.fenrorix.niu/com.fenrorix.niu-1.html?timeStamp=1777257294.9716964"
                        )
                    },
                    onOpenAgreement = {
                        openPolicy(
                            "用户协议",
                            "https://admin.example/api/an-user-agreement?bgColor=000000&fontColor=ffffff&app_id=YOUR_APP_ID&channel=1"
                        )
                    },
                    onAccept = {
                        AppStorage.markPolicyAccepted(this, LocalDateTime.now().toString())
                        goMain()
                    },
                    onReject = {
                        finishAffinity()
                    }
                )
            }
        }
    }

    /**
     * Both policy links use this wrapper, which passes the title and address unchanged to
     * openPolicyPage with this activity as context.
     */
    private fun openPolicy(title: String, url: String) = openPolicyPage(this, title, url)

    private fun goMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // finish() removes the gate from the back stack, so Back on the main screen does not
        // return here.
        finish()
    }
}

@Composable
fun StartupConsentDialog(
    onOpenPrivacy: () -> Unit,
    onOpenAgreement: () -> Unit,
    onAccept: () -> Unit,
    onReject: () -> Unit,
) {
    // The dismiss handler is empty, so taps outside the card and back presses handled by the
    // dialog window leave it open; the user has to choose accept or reject.
    Dialog(
        onDismissRequest = {},
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The card takes 60% of the height the dialog allows and the full width left after the
            // 18 dp side margins.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.6f),
                shape = RoundedCornerShape(24.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
            ) {
                // The gradient layer is declared first in this stacking box, so it is drawn under
                // the text column; both are anchored at the top start.
                Box(contentAlignment = Alignment.TopStart) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                Brush.verticalGradient(
                                    colors = listOf(
                                        Color(0xFFFFFFFF),
                                        Color(0xFFF7FBFF),
                                        Color(0xFFEEF5FF),
                                    )
                                )
                            ),
                    )
                    Column(
                        modifier = Modifier.padding(horizontal = 18.dp, vertical = 20.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = "温馨提示",
                            modifier = Modifier.fillMaxWidth(),
                            color = Color(0xFF2D73B7),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        )
                        Text(
                            text = "欢迎您使用我们的APP！为了保障服务运行与账号安全，我们会在必要范围内处理设备信息。未经您的同意，我们不会出售或出租您的个人信息。",
                            color = Color(0xFF5C5C5C),
                            lineHeight = 30.sp,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                        PolicyInlineText(onOpenAgreement = onOpenAgreement, onOpenPrivacy = onOpenPrivacy)
                        Button(
                            onClick = onAccept,
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(28.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2B83E8)),
                        ) { Text("我同意并继续") }
                        // The reject text fills the width, so the whole row is the tap target, and
                        // it calls the same handler as Back.
                        Text(
                            text = "拒绝并退出",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 2.dp)
                                .clickable(onClick = onReject),
                            color = Color(0xFF666666),
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }
    // Back presses that reach the activity's dispatcher take the reject path, so they close the
    // app rather than leaving the gate open.
    BackHandler(onBack = onReject)
}

@Composable
private fun PolicyInlineText(
    onOpenAgreement: () -> Unit,
    onOpenPrivacy: () -> Unit,
) {
    // The string is built once with no remember keys, since the text and its tag ranges never
    // change; the click handler reads this same instance again.
    val annotated = remember {
        buildAnnotatedString {
            append("请您务必仔细阅读并充分了解我们的")
            // Each push/pop pair opens and closes an annotation range around just the bracketed
            // title, so only those characters map to a tag.
            pushStringAnnotation(tag = "agreement", annotation = "agreement")
            withStyle(SpanStyle(color = Color(0xFF22A7E6), fontWeight = FontWeight.Bold)) {
                append("《用户协议》")
            }
            pop()
            append("及")
            pushStringAnnotation(tag = "privacy", annotation = "privacy")
            withStyle(SpanStyle(color = Color(0xFF22A7E6), fontWeight = FontWeight.Bold)) {
                append("《隐私政策》")
            }
            pop()
            append("。")
        }
    }
    val style = MaterialTheme.typography.bodyLarge.copy(
        color = Color(0xFF5C5C5C),
        lineHeight = 28.sp,
    )
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The tapped character offset is queried with start equal to end, which returns the
        // annotations whose range covers that character. The two ranges do not overlap, so at most
        // one callback fires, and taps on plain text do nothing. For example, a tap on the first
        // bracket of the agreement title finds only the agreement tag.
        ClickableText(
            text = annotated,
            style = style,
        ) { offset ->
            annotated.getStringAnnotations(tag = "agreement", start = offset, end = offset)
                .firstOrNull()?.let { onOpenAgreement() }
            annotated.getStringAnnotations(tag = "privacy", start = offset, end = offset)
                .firstOrNull()?.let { onOpenPrivacy() }
        }
    }
}
