/*
 * Holds the fixed dp sizes shared by the inset cards and the resize handles in the gaps between
 * them.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes of the floating inset cards and of the gaps between them. */
object InsetCards {
    /** The corner radius of a card (InsetCard, ConfirmDialog); it adds no padding around the content. */
    @get:JvmName("getInset")
    val inset: Dp = 12.dp

    /** The strip between two neighbouring cards, which [GapResizeHandle] fills. */
    val gap: Dp = 8.dp

    val borderWidth: Dp = 1.dp

    /** The resize line drawn in the gap while it is hovered or dragged. */
    val lineWidth: Dp = 2.dp

    /**
     * Returns inset, so the card corner radius always equals the 12dp inset value.
     */
    fun cornerRadius(): Dp = inset
}
