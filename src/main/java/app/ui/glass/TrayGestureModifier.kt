package app.ui.glass

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.isPrimaryPressed
import androidx.compose.ui.input.pointer.pointerInput
import ge.devtool.app.ui.chrome.LensTrayState

/**
 * Pointer input for the tray. Pressing a selectable item and dragging away from it
 * highlights the item under the pointer; releasing after such a drag selects it.
 *
 * All events are read on [PointerEventPass.Initial].
 */
fun Modifier.withTrayGestures(state: LensTrayState): Modifier = pointerInput(state) {
    awaitEachGesture {
        // The Initial pass with requireUnconsumed = false sees the press before children do, even
        // if a child consumes it.
        val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
        // Mouse presses only count with the primary button.
        if (down.type == PointerType.Mouse && !currentEvent.buttons.isPrimaryPressed) return@awaitEachGesture
        // Only engage if the press lands on a selectable item.
        val pressedItem = state.itemAt(down.position)
            ?.takeIf { state.isSelectable(it) } ?: return@awaitEachGesture

        var dragged = false
        try {
            // Only the pointer that started the gesture is tracked; null means it is missing from
            // the event.
            var change = awaitPointerEvent(PointerEventPass.Initial).changes.firstOrNull { it.id == down.id }
            // Ends on release, or without selecting anything when the tracked pointer disappears.
            while (change != null && change.pressed) {
                val target = state.targetAt(change.position)
                // Once the pointer has left the pressed item, the gesture stays a drag.
                if (state.itemAt(change.position) != pressedItem) dragged = true
                // Sticky once set, so moving back onto the pressed item still highlights. A
                // release that never left the item selects nothing here.
                if (dragged) {
                    state.setDragging(true)
                    if (target != null) state.setHighlighted(target)
                }
                change = awaitPointerEvent(PointerEventPass.Initial).changes.firstOrNull { it.id == down.id }
            }
            // Releasing after a drag selects the item under the pointer, or else the highlighted one.
            if (dragged && change != null) {
                (state.targetAt(change.position) ?: state.highlightedItem())?.let { state.select(it) }
            }
        } finally {
            // Always clear the drag state, also when the gesture is cancelled.
            state.setDragging(false)
            state.setHighlighted(null)
        }
    }
}
