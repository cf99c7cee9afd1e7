/*
 * Composable for the guide's forward button, which shares the step index and visibility state with
 * the step text and skip button. Each press moves forward one step. On the last step a press
 * records the guide as shown and hides it.
 */
package com.fenrorix.niu

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class MainHomeGuideButton(
    private val steps: List<String>,
    private val context: Context,
    private val guideStep: MutableIntState,
    private val showGuide: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TextButton(
            onClick = {
                if (guideStep.intValue >= steps.lastIndex) {
                    AppStorage.markHomeGuideShown(context)
                    showGuide.value = false
                } else {
                    guideStep.intValue += 1
                }
            }
        ) {
            // The label uses the same test as the click handler, so "完成" shows exactly when a
            // press will finish.
            Text(if (guideStep.intValue >= steps.lastIndex) "完成" else "下一步")
        }
    }
}
