/*
 * Turns an item-to-type function into a lookup by list index; an out-of-range index throws.
 */
package com.fenrorix.niu

class PhraseFavoriteContentType(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
