/*
 * Callback that passes the feature's title, not the whole entry, to onToggleFavorite.
 */
package com.fenrorix.niu

internal class ToolLabZoneToggleFavorite(
    private val onToggleFavorite: (String) -> Unit,
    private val feature: FeatureEntry
) : () -> Unit {
    override fun invoke() = onToggleFavorite(feature.title)
}
