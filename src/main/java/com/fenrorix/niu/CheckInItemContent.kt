/*
 * Draws the list entry at a given index as text with a leading bullet; the index must lie within
 * items, or the lookup throws.
 */
package com.fenrorix.niu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class CheckInItemContent(private val items: List<String>) :
    @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        Text("• " + items[index])
    }
}
