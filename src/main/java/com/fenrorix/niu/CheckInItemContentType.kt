/*
 * Maps a list index to a content type by passing that item to contentType.
 */
package com.fenrorix.niu

class CheckInItemContentType(private val contentType: (item: String) -> Any?, private val items: List<String>) :
    (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
