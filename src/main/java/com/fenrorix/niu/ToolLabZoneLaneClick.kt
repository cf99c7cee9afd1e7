/*
 * Click callback that passes its fixed index and the shared lane state to setToolLabZoneLane.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableIntState

internal class ToolLabZoneLaneClick(
    private val idx: Int,
    private val selectedLane: MutableIntState
) : () -> Unit {
    override fun invoke() = setToolLabZoneLane(selectedLane, idx)
}
