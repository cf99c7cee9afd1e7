/*
 * A second do-nothing action, for slots that need a callback.
 */
package com.fenrorix.niu

internal object MainHomeNoopActionAlt : () -> Unit {
    override fun invoke() = Unit
}
