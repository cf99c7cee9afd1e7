package com.fenrorix.niu

import android.os.Bundle

class CheckInActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The labelled this names the activity explicitly inside the content lambda.
        setFeatureContent(title = "单词打卡记录") { CheckInPage(this@CheckInActivity) }
    }
}
