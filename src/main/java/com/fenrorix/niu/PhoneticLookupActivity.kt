package com.fenrorix.niu

import android.os.Bundle

/**
 * Thin host: all lookup behaviour lives in PhoneticLookupPage.
 */
class PhoneticLookupActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFeatureContent("音标对照查询") {
            PhoneticLookupPage()
        }
    }
}
