/*
 * Builds the text toolbox screen. It picks four tool screens out of the shared feature catalogue
 * and shows them in ToolLabZone with favorite flags and usage counts. After each open or favorite
 * toggle it rereads both from AppStorage, so the zone matches the stored values.
 */
package com.fenrorix.niu

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

class TextToolsActivity : BaseComposeActivity() {
    /**
     * 控制步骤：
     * 1) 创建文本工具箱页面。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFeatureContent(
            title = "文本工具箱",
            content = { FeatureToolboxPage() }
        )
    }
}

// The text tools, found in the feature catalogue by their screens.
private val textToolDestinations = listOf(
    TranslationActivity::class.java,
    TypesettingActivity::class.java,
    PronunciationActivity::class.java,
    PhoneticLookupActivity::class.java
)

@Composable
fun FeatureToolboxPage() {
    val context = LocalContext.current
    // The tools are looked up once, in the order of textToolDestinations; first throws
    // NoSuchElementException if a screen has no catalogue entry.
    val tools = remember { textToolDestinations.map { screen -> homeTabFeatures.flatten().first { it.destination == screen } } }
    // These are local copies of stored values. Each callback below reloads its copy after writing,
    // since a change in storage alone does not trigger recomposition.
    val favorites = remember { mutableStateOf(AppStorage.getToolFavorites(context)) }
    val usage = remember { mutableStateOf(AppStorage.getFeatureUsageMap(context)) }
    Box(Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
        ToolLabZone(
            features = tools,
            favorites = favorites.value,
            usage = usage.value,
            onOpen = {
                openFeature(context, it)
                usage.value = AppStorage.getFeatureUsageMap(context)
            },
            onToggleFavorite = {
                AppStorage.toggleToolFavorite(context, it)
                favorites.value = AppStorage.getToolFavorites(context)
            }
        )
    }
}
