/*
 * Draws one lane's name as a small semibold label whose colour shows whether it is the selected
 * lane.
 */
package com.fenrorix.niu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class ToolLabZoneLaneLabel(
    private val lane: String,
    private val idx: Int,
    private val selectedLane: MutableIntState
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Text(
            text = lane,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
            color = if (toolLabZoneLane(selectedLane) == idx) Color(0xFF003D55) else Color(0xFFD3E7FF),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
