/*
 * Computes the menu popup's top-left position in window pixels from the anchor's bounds and an
 * offset fixed at construction.
 */
package app.ui.glass

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import kotlin.ranges.coerceAtLeast

/**
 * Positions the popup at the anchor's top-left corner plus `offset`, flipped or
 * clamped to stay inside the window.
 */
internal class MenuPositionProvider(private val offset: IntOffset) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        var x = anchorBounds.left + offset.x
        var y = anchorBounds.top + offset.y
        // On overflow the popup flips to end at x instead of starting there; e.g. window 1000,
        // popup 300, x 800 gives 500. If flipping would go negative, it is pinned to the right
        // edge, floored at 0.
        if (x + popupContentSize.width > windowSize.width) {
            x = if (x - popupContentSize.width >= 0) {
                x - popupContentSize.width
            } else {
                (windowSize.width - popupContentSize.width).coerceAtLeast(0)
            }
        }
        // Mirrors the horizontal rule: flip above y, else pin to the bottom edge, floored at 0.
        if (y + popupContentSize.height > windowSize.height) {
            y = if (y - popupContentSize.height >= 0) {
                y - popupContentSize.height
            } else {
                (windowSize.height - popupContentSize.height).coerceAtLeast(0)
            }
        }
        return IntOffset(x, y)
    }
}
