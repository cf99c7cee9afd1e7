package com.fenrorix.niu

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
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

        // Returning users skip the dialog; return keeps setContent from running after finish().
        if (AppStorage.isPolicyAccepted(this)) {
            goMain()
            return
        }

        setContent {
            TestTheme {
                // Accept stores the current time before leaving; exit uses finishAffinity to close
                // every activity in this task, not only this one.
                StartupConsentDialog(
                    onPrivacy = {
                        openPolicy(
                            "隐私政策",
                            "http://static.example/android-static/app-build/com.fenrorix.niu/com.fenrorix.niu-1.html?timeStamp=1777257294.9716964"
                        )
                    },
                    onAgreement = {
                        openPolicy(
                            "用户协议",
                            "https://admin.example/api/an-user-agreement?bgColor=000000&fontColor=ffffff&app_id=YOUR_APP_ID&channel=1"
                        )
                    },
                    onAccept = {
                        AppStorage.markPolicyAccepted(this, LocalDateTime.now().toString())
                        goMain()
                    },
                    onExit = {
                        finishAffinity()
                    }
                )
            }
        }
    }

    /**
     * Policy pages open on top of this screen, so Back returns to the dialog.
     */
    private fun openPolicy(title: String, url: String) {
        startActivity(
            Intent(this, PolicyWebActivity::class.java)
                .putExtra("title", title)
                .putExtra("url", url)
        )
    }

    private fun goMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // Removes the consent screen so Back from the main page cannot reach it.
        finish()
    }
}
