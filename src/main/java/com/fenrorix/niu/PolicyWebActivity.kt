/*
 * Shows a web page full-screen under the shared top bar. openPolicyPage puts a title and a url
 * into an intent, and PolicyWebActivity reads the same two extra keys back in onCreate, so the
 * keys must match on both sides.
 */
package com.fenrorix.niu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Shows a policy page: the "title" extra in the top bar, the "url" extra in a WebView.
 */
class PolicyWebActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("url").orEmpty()
        setFeatureContent(intent.getStringExtra("title").orEmpty()) {
            // The factory runs once, when the view is first created, so the page is loaded once
            // and not again on each recomposition.
            AndroidView(
                factory = { context ->
                    WebView(context).apply {
                        // With a client set, links followed in the page load inside this WebView.
                        webViewClient = WebViewClient()
                        loadUrl(url)
                    }
                },
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

/**
 * Opens a policy page (title in the top bar, url in a WebView) on top of the current screen.
 */
internal fun openPolicyPage(context: Context, title: String, url: String) {
    context.startActivity(
        Intent(context, PolicyWebActivity::class.java)
            .putExtra("title", title)
            .putExtra("url", url)
    )
}
