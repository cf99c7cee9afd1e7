/*
 * One row of a check: its title, whether it passed, and a detail text.
 */
package com.fenrorix.niu

internal data class ChecklistItem(
    val title: String,
    val pass: Boolean,
    val detail: String
)
