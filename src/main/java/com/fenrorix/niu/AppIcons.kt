/*
 * Gives the app's own names to stock Material icons, so screens refer to AppIcons members rather
 * than to the icon set itself. MainActivity uses the first four of these for the bottom tabs, in
 * tab order.
 */
package com.fenrorix.niu

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.AutoGraph
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.material.icons.filled.SettingsSuggest
import androidx.compose.material.icons.filled.Stars
import androidx.compose.material.icons.filled.SupervisedUserCircle
import androidx.compose.ui.graphics.vector.ImageVector

object AppIcons {
    /**
     * The AutoMirrored variant flips horizontally in right-to-left layouts.
     */
    val BookSpark: ImageVector = Icons.AutoMirrored.Filled.MenuBook
    val ToolOrbit: ImageVector = Icons.Filled.SettingsSuggest
    val ChartPulse: ImageVector = Icons.Filled.AutoGraph
    val UserNebula: ImageVector = Icons.Filled.SupervisedUserCircle
    val SparkMini: ImageVector = Icons.Filled.Stars
    val Action: ImageVector = Icons.Filled.Bolt
}
