/*
 * Supplies an empty actions lambda for top bars that have no action buttons.
 */
package app.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ScaffoldWithCenterAlignedTopBarContent {
    val noActions: @Composable RowScope.() -> Unit = {}
}
