package com.fenrorix.niu

import android.os.Bundle

class DemoTourActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page receives this activity, not a plain Context.
        setFeatureContent(title = "功能演示模式") { DemoTourPage(this@DemoTourActivity) }
    }
}
