/*
 * Action that does nothing, for slots that need a callback.
 */
package com.fenrorix.niu

internal object MainHomeNoopAction : () -> Unit {
    override fun invoke() = Unit
}
