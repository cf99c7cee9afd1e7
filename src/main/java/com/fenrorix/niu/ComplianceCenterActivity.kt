package com.fenrorix.niu

import android.os.Bundle

class ComplianceCenterActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title is fixed here; the page itself only gets the activity.
        setFeatureContent(title = "合规与设置中心") { ComplianceCenterPage(this@ComplianceCenterActivity) }
    }
}
