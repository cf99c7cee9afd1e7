/*
 * Makes a step current by writing this action's fixed index into the shared step state.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableIntState

internal class DemoTourStepAction(private val idx: Int, private val currentStep: MutableIntState) :
    () -> Unit {
    override fun invoke() {
        currentStep.intValue = idx
    }
}
