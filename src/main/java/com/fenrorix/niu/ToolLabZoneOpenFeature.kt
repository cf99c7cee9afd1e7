/*
 * Callback that hands its bound feature entry to onOpen when invoked.
 */
package com.fenrorix.niu

internal class ToolLabZoneOpenFeature(
    private val onOpen: (FeatureEntry) -> Unit,
    private val feature: FeatureEntry
) : () -> Unit {
    override fun invoke() = onOpen(feature)
}
