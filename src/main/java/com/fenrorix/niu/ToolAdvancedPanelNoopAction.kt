package com.fenrorix.niu

/**
 * Callback with no effect, for places that need an action.
 */
private object ToolAdvancedPanelNoopAction : () -> Unit {
    override fun invoke() = Unit
}
