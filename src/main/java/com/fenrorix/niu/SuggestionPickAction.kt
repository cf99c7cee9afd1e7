/*
 * Fills the text state from one suggestion line, keeping what precedes " => ", trimmed.
 */
package com.fenrorix.niu

import androidx.compose.runtime.MutableState

internal class SuggestionPickAction(
    private val line: String,
    private val text: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        val picked = line.substringBefore(" => ").trim()
        // A blank pick, such as from a line like " => x", leaves the current text unchanged.
        if (picked.isNotBlank()) {
            text.value = picked
        }
    }
}
