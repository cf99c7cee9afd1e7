package com.fenrorix.niu

import android.os.Bundle

class PhraseFavoriteActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFeatureContent("外语短句收藏") {
            // The page receives the activity itself, not just a context.
            PhraseFavoritePage(activity = this)
        }
    }
}
