/*
 * Keeps a side panel's width, collapse flag and drag flag as Compose snapshot state, so any
 * composable that reads them recomposes when they change. The width stays null until the first
 * resize, and from then on it replaces the default. The drag flag is only set and cleared by
 * callers; resizeTo does not depend on it.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp

/** The window edge a [SidePanel] stands against; its resize handle is on the other side. */
enum class SidePanelEdge {
    Start,
    End,
}

/**
 * Width and collapse state of a [SidePanel]. The panel opens at [defaultWidth]; dragging its handle
 * sets a width of its own, kept within [minWidth] and [maxWidth].
 */
@Stable
class SidePanelState(
    private val defaultWidth: Dp = 260.dp,
    private val minWidth: Dp = 160.dp,
    private val maxWidth: Dp = 480.dp,
    collapsed: Boolean = false,
) {
    var collapsed: Boolean by mutableStateOf(collapsed)

    /**
     * Null means no drag has happened yet, so currentWidth falls back to defaultWidth.
     */
    private var width: Dp? by mutableStateOf(null)
    private var dragging: Boolean by mutableStateOf(false)

    fun currentWidth(): Dp = width ?: defaultWidth

    /** The width a drag has set, or null while the panel keeps its default. */
    fun explicitWidth(): Dp? = width

    fun isDragging(): Boolean = dragging

    fun startDrag() {
        dragging = true
    }

    fun stopDrag() {
        dragging = false
    }

    /** Resizes by a drag of [delta] dp; moving away from the panel's [edge] widens it. */
    fun resizeTo(delta: Float, edge: SidePanelEdge) {
        // The handle sits on the panel's inner side, so for an End panel a leftward (negative)
        // delta must widen it.
        val grow = if (edge == SidePanelEdge.Start) delta else -delta
        // Example: an End panel at 260dp dragged by +30 gives 230dp. A result below 160dp or above
        // 480dp is held at that bound.
        width = (currentWidth() + grow.dp).coerceIn(minWidth, maxWidth)
    }
}
