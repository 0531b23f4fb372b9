package ge.devtool.app.ui.chrome

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp
import app.ui.glass.DialogFrame
import app.ui.glass.ResizeHandle

/** Pure geometry for the draggable, resizable dialog frame: where a fresh
 *  dialog lands, and how a drag or edge resize moves/sizes a given frame
 *  while keeping it inside the parent canvas.
 *
 *  No state is held here — every method is a pure function of the frame,
 *  the dragged offset/handle, and the parent's current size. [idealSize] is
 *  the preferred size of a fresh dialog, [minSize] the smallest the frame
 *  may be; [margin] is the minimum gap kept from the parent edges on every
 *  side. */
class DialogGeometry(
    private val idealSize: DpSize,
    private val minSize: DpSize,
    private val margin: Dp = 16.dp,
) {
    /** The clamped default frame for a fresh dialog: the ideal
     *  ([minSize]-floored) size, centered within [parent]. */
    fun defaultPlacement(parent: DpSize): DialogFrame {
        // The minimum floor is applied before the parent cap, so a small parent can push the size
        // below minSize. For example, a 300 dp parent, 320 dp minimum and 16 dp margin give 268
        // dp.
        val w = clampDimension(idealSize.width, minSize.width, parent.width)
        val h = clampDimension(idealSize.height, minSize.height, parent.height)
        return DialogFrame(
            x = (parent.width - w) / 2,
            y = (parent.height - h) / 2,
            width = w,
            height = h,
        )
    }

    /** Moves [frame] by ([dx],[dy]), keeping it fully inside [parent]. */
    fun offsetPlacement(
        frame: DialogFrame,
        dx: Dp,
        dy: Dp,
        parent: DpSize,
    ): DialogFrame = clampPlacement(
        frame.copy(x = frame.x + dx, y = frame.y + dy),
        parent,
    )

    /** Resizes [frame] by dragging [handle] by ([dx],[dy]) — left/top edges
     *  also shift [DialogFrame.x]/[DialogFrame.y] so the opposite edge stays
     *  put — then clamps the result back into range and inside [parent]. */
    fun resizePlacement(
        frame: DialogFrame,
        handle: ResizeHandle,
        dx: Dp,
        dy: Dp,
        parent: DpSize,
    ): DialogFrame {
        var x = frame.x
        var y = frame.y
        var w = frame.width
        var h = frame.height
        // Growth stops at the far margin, measured from the current x. For example, x = 100 on an
        // 800 dp parent with a 16 dp margin allows a width up to 684.
        if (handle.dx == 1) w = coerceBetween(w + dx, minSize.width, parent.width - x - margin)
        if (handle.dy == 1) h = coerceBetween(h + dy, minSize.height, parent.height - y - margin)
        // The right edge stays pinned. x is floored at the margin and capped so the width stays at
        // least minSize.width, then the width is recomputed from the pinned edge.
        if (handle.dx == -1) {
            val right = x + w
            x = coerceBetween(x + dx, margin, right - minSize.width)
            w = right - x
        }
        if (handle.dy == -1) {
            val bottom = y + h
            y = coerceBetween(y + dy, margin, bottom - minSize.height)
            h = bottom - y
        }
        return clampPlacement(DialogFrame(x, y, w, h), parent)
    }

    /** Keeps [frame] within [parent] (and at least [minSize]) when the
     *  parent size changes: the size is clamped first, then the top-left
     *  corner is moved so the frame stays inside the margins. */
    fun clampPlacement(frame: DialogFrame, parent: DpSize): DialogFrame {
        val w = clampDimension(frame.width, minSize.width, parent.width)
        val h = clampDimension(frame.height, minSize.height, parent.height)
        // The cap comes before the floor, so when the frame cannot fit, the left/top margin wins.
        // For example, with an 800 dp parent, a 400 dp width and a 16 dp margin, x is limited to
        // 16..384.
        val x = frame.x.coerceAtMost(parent.width - w - margin).coerceAtLeast(margin)
        val y = frame.y.coerceAtMost(parent.height - h - margin).coerceAtLeast(margin)
        return DialogFrame(x, y, w, h)
    }

    /** Floors [value] at [min], then caps it so it fits inside [parentSize]
     *  with a margin on both sides, never going below zero. */
    private fun clampDimension(value: Dp, min: Dp, parentSize: Dp): Dp =
        value
            .coerceAtLeast(min)
            .coerceAtMost(parentSize - margin * 2)
            .coerceAtLeast(0.dp)

    /**
     * When hi < lo, the minimum wins over fitting. clampPlacement afterwards still caps the size
     * to the parent.
     */
    private fun coerceBetween(value: Dp, lo: Dp, hi: Dp): Dp =
        if (hi < lo) lo else value.coerceAtLeast(lo).coerceAtMost(hi)
}
