/*
 * Passes each new custom-minutes value straight into the shared state through
 * studyTimerSetCustomMinutes.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableState

class StudyTimerCustomMinutesChange(private val customMinutesState: MutableState<Float>) : (Float) -> Unit {
    override fun invoke(value: Float) = studyTimerSetCustomMinutes(customMinutesState, value)
}
