/*
 * Places a popup next to its anchor with a margin between them. It goes on the right when it fits
 * and on the left otherwise. It is also kept inside the window where it can be.
 */
package app.ui.glass

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

class MarginPopupPositioner(private val margin: Int) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        val rightX = anchorBounds.right + margin
        // Example: anchor right 300, margin 8, popup width 200, window 480 gives 508 > 480, so the
        // left side is used. With anchor left 100 that is -108, clamped to 0.
        val x = if (rightX + popupContentSize.width <= windowSize.width) {
            rightX
        } else {
            (anchorBounds.left - margin - popupContentSize.width).coerceAtLeast(0)
        }
        // The popup is raised so its bottom stays in the window, and then floored at 0. A popup
        // taller than the window therefore starts at 0.
        val y = (anchorBounds.top - margin).coerceAtMost(windowSize.height - popupContentSize.height).coerceAtLeast(0)
        return IntOffset(x, y)
    }
}
