/*
 * Content-type function that returns null for any item it receives.
 */
package com.fenrorix.niu

object PhraseFavoriteDefaultContentType : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
