package ge.devtool.app.ui.chrome

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import app.ui.glass.DialogFrame
import app.ui.glass.ResizeHandle

/** Owns the mutable dialog-frame placement state (`mutableStateOf`). The
 *  pure frame math is delegated to [geometry]. */
class DialogPlacement(private val geometry: DialogGeometry) {
    /**
     * Null until the first nudge, resize or reset. Until then, placementFor recomputes the
     * centered default for each parent size.
     */
    var placement: DialogFrame? by mutableStateOf(null)

    /** The frame's current placement within [parent], resolving the default
     *  (centered) placement on first use and always clamping back into range
     *  (so a shrunken parent keeps it in view). */
    fun placementFor(parent: DpSize): DialogFrame =
        geometry.clampPlacement(placement ?: geometry.defaultPlacement(parent), parent)

    /** Moves the frame by ([dx],[dy]) within [parent]. */
    fun nudge(dx: Dp, dy: Dp, parent: DpSize) {
        // Starts from the clamped placement, so after the parent shrinks, the drag moves the frame
        // as shown, not the stale stored one.
        placement = geometry.offsetPlacement(placementFor(parent), dx, dy, parent)
    }

    /** Resizes the frame by dragging [handle] by ([dx],[dy]) within [parent]. */
    fun resizeBy(handle: ResizeHandle, dx: Dp, dy: Dp, parent: DpSize) {
        placement = geometry.resizePlacement(placementFor(parent), handle, dx, dy, parent)
    }

    /** Resets the frame back to the default ([DialogGeometry.defaultPlacement])
     *  placement within [parent]. */
    fun resetPlacement(parent: DpSize) {
        // Stores the default, so later parent size changes clamp it rather than re-center it.
        placement = geometry.defaultPlacement(parent)
    }
}
