package com.fenrorix.niu

/**
 * Callback with no effect, for places that require an action.
 */
private object MainHomeNoopAction : () -> Unit {
    override fun invoke() = Unit
}
