/*
 * Wraps a progress value, fixed at construction, as a no-argument function returning it.
 */
package com.fenrorix.niu

class StudyTimerSessionProgress(private val sessionProgress: Float) : () -> Float {
    override fun invoke(): Float = sessionProgress
}
