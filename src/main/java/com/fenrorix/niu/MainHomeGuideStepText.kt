/*
 * Composable that shows the guide text for the current step index. Reading the shared index
 * recomposes it as the step changes.
 */
package com.fenrorix.niu

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

internal class MainHomeGuideStepText(
    private val steps: List<String>,
    private val guideStep: MutableIntState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(steps[guideStep.intValue])
    }
}
