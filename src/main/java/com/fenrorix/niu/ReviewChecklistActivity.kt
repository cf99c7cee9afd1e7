package com.fenrorix.niu

import android.os.Bundle

class ReviewChecklistActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFeatureContent("功能检查页") {
            // The page gets this activity as its context.
            ReviewChecklistPage(context = this)
        }
    }
}
