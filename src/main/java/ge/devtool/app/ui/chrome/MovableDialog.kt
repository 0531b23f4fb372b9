package ge.devtool.app.ui.chrome

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.ui.glass.ResizeHandle
import java.awt.Cursor

/**
 * Width of the left and right strips and height of the top and bottom strips used as resize
 * handles.
 */
private val edgeThickness = 8.dp
/**
 * Side length of each square corner handle, and also the padding that shortens every edge strip at
 * both ends so edges and corners do not overlap.
 */
private val cornerSize = 16.dp

@Composable
fun MovableDialogBox(
    placement: DialogPlacement,
    modifier: Modifier = Modifier,
    content: @Composable (Modifier) -> Unit
) {
    // This state is shared with the handles, and a resize drag writes to it. The resize cursor
    // then stays on the whole box even when the pointer leaves the narrow handle mid-drag.
    val cursor = remember { mutableStateOf(PointerIcon.Default) }
    BoxWithConstraints(modifier.fillMaxSize().pointerHoverIcon(cursor.read())) {
        val size = DpSize(maxWidth, maxHeight)
        // The gesture lambdas are installed once by pointerInput(Unit). They read the container
        // size through this State, so they see the latest size rather than the one captured at
        // first composition.
        val current = rememberUpdatedState(size)
        // The frame is recomputed on every recomposition from the placement and the current
        // available size.
        val frame = placement.placementFor(size)
        Box(
            Modifier
                .offset(frame.x, frame.y)
                .size(frame.width, frame.height)
                .swallowTaps()
        ) {
            // The element that content attaches this modifier to becomes the area for dragging and
            // double-tapping.
            content(Modifier.detectDialogGestures({ dx, dy -> placement.applyMove(current, dx, dy) }, { placement.applyFit(current) }))
            // Handles are emitted after the content, so they sit above it and get pointer events
            // first where they overlap.
            ResizeHandles(this, placement, current, cursor)
        }
    }
}

private typealias DialogSizeState = State<DpSize>
private typealias PointerIconState = MutableState<PointerIcon>

// Dragging moves the dialog; a double tap calls onFit.
fun Modifier.detectDialogGestures(onMove: (Dp, Dp) -> Unit, onFit: () -> Unit): Modifier =
    this
        .pointerInput(Unit) {
            // Drag deltas arrive in pixels and are converted to Dp using the pointer scope's
            // density. Consuming the change stops other handlers from reacting to the same
            // movement.
            detectDragGestures { change, drag -> change.consume(); onMove(drag.x.toDp(), drag.y.toDp()) }
        }
        .pointerInput(Unit) { detectTapGestures(onDoubleTap = { onFit() }) }

@Composable
private fun ResizeHandles(
    scope: BoxScope,
    placement: DialogPlacement,
    size: DialogSizeState,
    cursor: PointerIconState
) {
    ResizeHandle.entries.forEach { handle ->
        Box(handleModifier(scope, handle).handlePointerInput(handle, placement, size, cursor))
    }
}

private fun handleModifier(scope: BoxScope, handle: ResizeHandle): Modifier {
    val align = with(scope) { Modifier.align(handleAlignment(handle)) }
    return when {
        // A nonzero step on both axes marks a corner handle.
        handle.dx != 0 && handle.dy != 0 -> align.size(cornerSize)
        // The edge strip spans the full height minus cornerSize at each end. Pointer input is
        // chained after the padding, so in a 300dp-tall box the grab area is 300 − 2×16 = 268dp.
        handle.dx != 0 -> align.width(edgeThickness).fillMaxHeight().padding(vertical = cornerSize)
        else -> align.height(edgeThickness).fillMaxWidth().padding(horizontal = cornerSize)
    }
}

/**
 * The hover icon shows while hovering the handle itself; the shared cursor state covers the time a
 * drag is in progress.
 */
private fun Modifier.handlePointerInput(
    handle: ResizeHandle,
    placement: DialogPlacement,
    size: DialogSizeState,
    cursor: PointerIconState
): Modifier =
    pointerHoverIcon(PointerIcon(Cursor(handleCursorType(handle))))
        .pointerInput(handle) {
            // Both onDragEnd and onDragCancel reset the shared cursor, so it returns to default
            // however the drag stops.
            detectDragGestures(
                onDragStart = { cursor.set(PointerIcon(Cursor(handleCursorType(handle)))) },
                onDragEnd = { cursor.set(PointerIcon.Default) },
                onDragCancel = { cursor.set(PointerIcon.Default) },
                onDrag = { change, drag -> change.consume(); placement.applyResize(handle, drag.x.toDp(), drag.y.toDp(), size) }
            )
        }

/**
 * Reads the container size at event time, not at composition time.
 */
private fun DialogPlacement.applyMove(size: DialogSizeState, dx: Dp, dy: Dp) = nudge(dx, dy, size.read())

private fun DialogPlacement.applyFit(size: DialogSizeState) = resetPlacement(size.read())

private fun DialogPlacement.applyResize(handle: ResizeHandle, dx: Dp, dy: Dp, size: DialogSizeState) =
    resizeBy(handle, dx, dy, size.read())

private fun DialogSizeState.read(): DpSize = value

private fun PointerIconState.read(): PointerIcon = value

private fun PointerIconState.set(value: PointerIcon) { this.value = value }

/**
 * Places each handle on the edge or corner that matches its name.
 */
private fun handleAlignment(handle: ResizeHandle): Alignment = when (handle) {
    ResizeHandle.Left -> Alignment.CenterStart
    ResizeHandle.Right -> Alignment.CenterEnd
    ResizeHandle.Top -> Alignment.TopCenter
    ResizeHandle.Bottom -> Alignment.BottomCenter
    ResizeHandle.TopLeft -> Alignment.TopStart
    ResizeHandle.TopRight -> Alignment.TopEnd
    ResizeHandle.BottomLeft -> Alignment.BottomStart
    ResizeHandle.BottomRight -> Alignment.BottomEnd
}

/**
 * Maps each handle to the AWT resize cursor for the same compass direction.
 */
private fun handleCursorType(handle: ResizeHandle): Int = when (handle) {
    ResizeHandle.Left -> Cursor.W_RESIZE_CURSOR
    ResizeHandle.Right -> Cursor.E_RESIZE_CURSOR
    ResizeHandle.Top -> Cursor.N_RESIZE_CURSOR
    ResizeHandle.Bottom -> Cursor.S_RESIZE_CURSOR
    ResizeHandle.TopLeft -> Cursor.NW_RESIZE_CURSOR
    ResizeHandle.TopRight -> Cursor.NE_RESIZE_CURSOR
    ResizeHandle.BottomLeft -> Cursor.SW_RESIZE_CURSOR
    ResizeHandle.BottomRight -> Cursor.SE_RESIZE_CURSOR
}
