package com.fenrorix.niu

import android.os.Bundle

class FeedbackActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, so the page never receives null.
        val fromTitle = intent.getStringExtra(EXTRA_FROM_TITLE).orEmpty()
        setFeatureContent(title = "意见反馈") { FeedbackPage(fromTitle) }
    }
}

private const val EXTRA_FROM_TITLE = "from_title"
