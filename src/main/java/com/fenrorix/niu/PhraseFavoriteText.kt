/*
 * Shows one sentence as text inside a column's content, padded on all sides.
 */
package com.fenrorix.niu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class PhraseFavoriteText(private val sentence: String) :
    @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // A 12 dp padding on every side keeps the text inset within its slot.
        Text(sentence, modifier = Modifier.padding(12.dp))
    }
}
