/*
 * Gives every feature screen the same frame. A subclass calls setFeatureContent with a title and a
 * composable page. It gets that page inside the app theme, below a top bar that holds the title
 * and a back arrow. The arrow closes the activity, and the page gets the space left under the bar.
 */
package com.fenrorix.niu

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenrorix.niu.theme.TestTheme

/**
 * Base of every feature screen: the theme, a top bar with the screen's title and a back arrow,
 * then the page.
 */
open class BaseComposeActivity : ComponentActivity() {
    /**
     * PolicyWebActivity calls this from onCreate after super.onCreate, and each call replaces the
     * whole composed tree. The opt-in is needed because TopAppBar is an experimental Material 3
     * API.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    fun setFeatureContent(title: String, content: @Composable () -> Unit) {
        setContent {
            TestTheme {
                Scaffold(
                    topBar = {
                        TopAppBar(
                            title = { Text(title) },
                            navigationIcon = {
                                IconButton(onClick = { finish() }) {
                                    // The description is what screen readers announce, and tests
                                    // can match the arrow by it.
                                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                                }
                            }
                        )
                    }
                ) { padding ->
                    Box(Modifier.padding(padding).fillMaxSize()) { content() }
                }
            }
        }
    }
}
