/*
 * Maps positions inside a tray to the targets laid out in it, and runs the tap action of the
 * chosen target. Layout callbacks may call updateTray and updateTarget in either order. Both go
 * through measure, which writes a target's bounds into rects only once the tray's coordinates are
 * known and both layouts are attached. itemAt and targetAt hit-test against rects, the actions
 * stored by setOnTap decide which targets are selectable, and select runs the stored action.
 * Press, drag and highlight are Compose state, so composables that read them recompose when the
 * pointer handling changes them.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * What a lens tray knows of its targets: where each one lies inside the tray, which ones can be
 * tapped, and the press, drag and highlight the tray shows.
 */
@Stable
class LensTrayState {
    /** Each target's bounds, in the tray's own coordinates. */
    val rects = mutableStateMapOf<Any, Rect>()

    /** The target highlighted by a drag across the tray; the tray follows it while it is set. */
    var activeKey: Any? by mutableStateOf(null)
        /**
         * Written only through setHighlighted, so every highlight change goes through that one
         * method.
         */
        private set

    val isPressed: Boolean get() = pressed.value
    val isDragging: Boolean get() = dragging.value

    private val pressed = mutableStateOf(false)
    private val dragging = mutableStateOf(false)

    private var tray: LayoutCoordinates? = null
    /**
     * Kept after measuring so that updateTray can measure every target again against new tray
     * coordinates.
     */
    private val targets = mutableMapOf<Any, LayoutCoordinates>()
    private val taps = mutableMapOf<Any, () -> Unit>()

    fun updateTray(coordinates: LayoutCoordinates) {
        tray = coordinates
        targets.forEach { (key, target) -> measure(key, target) }
    }

    /** Records where target [key] was laid out, then runs [callback]. */
    fun updateTarget(key: Any, coordinates: LayoutCoordinates, callback: () -> Unit = {}) {
        targets[key] = coordinates
        measure(key, coordinates)
        callback()
    }

    // Targets may be laid out before the tray, so each is measured again when the tray moves.
    private fun measure(key: Any, target: LayoutCoordinates) {
        // Before the first updateTray call nothing is measured. The target stays in targets and
        // gets its rect on that call.
        val tray = tray ?: return
        // A detached layout leaves the previous rect in place. clipBounds = false measures the
        // full bounds even where the tray clips the target.
        if (tray.isAttached && target.isAttached) rects[key] = tray.localBoundingBoxOf(target, clipBounds = false)
    }

    /** The target under [position] in tray coordinates, selectable or not. */
    fun itemAt(position: Offset): Any? = rects.entries.firstOrNull { it.value.contains(position) }?.key

    /** The selectable target under [position]. */
    fun targetAt(position: Offset): Any? = itemAt(position)?.takeIf { isSelectable(it) }

    fun isSelectable(key: Any): Boolean = key in taps

    /** Registers the action a tap on [slot] runs; null leaves the slot unselectable. */
    fun setOnTap(slot: Any, action: (() -> Unit)?) {
        if (action == null) taps.remove(slot) else taps[slot] = action
    }

    /** Runs the tap action of [key], if it has one. */
    fun select(key: Any) {
        taps[key]?.invoke()
    }

    fun setPressed(pressed: Boolean) {
        this.pressed.value = pressed
    }

    fun setDragging(dragging: Boolean) {
        this.dragging.value = dragging
    }

    fun setHighlighted(key: Any?) {
        activeKey = key
    }

    fun highlightedItem(): Any? = activeKey

    /** Whether the tray shows a pressed slot at the moment. */
    fun isVisibleSlot(): Boolean = isPressed
}
