package com.fenrorix.niu

import android.os.Bundle

class AboutAppActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page is handed this activity instance, unlike the feedback page.
        setFeatureContent(title = "关于我们") { AboutAppPage(this@AboutAppActivity) }
    }
}
