/*
 * Action that does nothing, used where a callback is required.
 */
package com.fenrorix.niu

internal object ToolAdvancedPanelNoopAction : () -> Unit {
    override fun invoke() = Unit
}
