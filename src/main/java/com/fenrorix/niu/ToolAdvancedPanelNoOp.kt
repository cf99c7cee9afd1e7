/*
 * Shared callback object; invoking it has no effect and returns Unit.
 */
package com.fenrorix.niu

/** ToolAdvancedPanel 中使用的空操作回调 */
internal object ToolAdvancedPanelNoOp : () -> Unit {
    override fun invoke() { }
}
