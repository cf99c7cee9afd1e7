/*
 * No-argument callback that passes the shared state and lane index 2 to setToolLabZoneLane.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableIntState

internal class ToolLabZoneSelectLane2(
    private val selectedLane: MutableIntState
) : () -> Unit {
    override fun invoke() = setToolLabZoneLane(selectedLane, 2)
}
