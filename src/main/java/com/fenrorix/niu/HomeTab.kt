package com.fenrorix.niu

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * A bottom bar tab: the label and the icon that NavigationBar shows for it.
 */
internal data class HomeTab(
    val title: String,
    val icon: ImageVector
)
