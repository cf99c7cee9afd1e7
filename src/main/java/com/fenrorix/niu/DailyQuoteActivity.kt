package com.fenrorix.niu

import android.os.Bundle

class DailyQuoteActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // As with the other feature screens, setFeatureContent receives the title.
        setFeatureContent(title = "每日一句外语") { DailyQuotePage(this@DailyQuoteActivity) }
    }
}
