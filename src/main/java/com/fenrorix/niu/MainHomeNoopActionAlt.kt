package com.fenrorix.niu

/**
 * Another callback with no effect, matching MainHomeNoopAction.
 */
private object MainHomeNoopActionAlt : () -> Unit {
    override fun invoke() = Unit
}
