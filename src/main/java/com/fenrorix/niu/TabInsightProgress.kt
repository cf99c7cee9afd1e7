/*
 * Wraps a Float state as a function, so the value is read on each call.
 */
package com.fenrorix.niu

import androidx.compose.runtime.State

internal class TabInsightProgress(
    private val progress: State<Float>
) : () -> Float {
    override fun invoke(): Float = progress.value
}
