package com.fenrorix.niu

import androidx.activity.ComponentActivity

/**
 * A home list entry: the shown title, a description, and the activity that openFeature starts.
 */
internal data class FeatureEntry(
    val title: String,
    val desc: String,
    val destination: Class<out ComponentActivity>
)
