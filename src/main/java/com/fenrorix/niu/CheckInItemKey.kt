/*
 * Maps a list index to a key by passing that item to key.
 */
package com.fenrorix.niu

class CheckInItemKey(private val key: (item: String) -> Any, private val items: List<String>) :
    (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
