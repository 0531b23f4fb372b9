package ge.devtool.app.ui.chrome

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import java.awt.Cursor

/**
 * A floating panel card: a rounded column lifted off the window's base fill with [glassLift],
 * then clipped, filled and rimmed so it reads as a raised surface.
 */
@Composable
fun InsetCard(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    val shape = RoundedCornerShape(ConductorChromeTokens.insetCardInset)
    // Order matters: glassLift comes before clip so the lift is not cut off by it. Background and
    // border come after, so the fill stays inside the same rounded shape the border traces.
    val card = modifier
        .glassLift(shape)
        .clip(shape)
        .background(if (ConductorChromeTokens.isGlass()) GlassFills.card else ConductorChromeTokens.bg1)
        .border(InsetCards.borderWidth, if (ConductorChromeTokens.isGlass()) GlassFills.rim else ConductorChromeTokens.panelBorder, shape)
    Column(
        modifier = card,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) { content() }
}

/**
 * The draggable divider resizing a pair of neighbouring floating cards.
 * Sized by [orientation] (Horizontal = a vertical strip between side-by-side cards, resizing by
 * dragging along X; Vertical = a horizontal strip between stacked cards, resizing by dragging
 * along Y) so the hit strip is exactly [InsetCards.gap] thick. While the strip is hovered or
 * dragged, a [InsetCards.lineWidth] thick line in [ConductorChromeTokens.indigo] is drawn in its
 * centre. [onDragStart] runs when a drag begins, [onDragStop] when it ends.
 *
 * onResize receives the drag delta in dp; the handle itself holds no geometry.
 */
@Composable
fun GapResizeHandle(
    orientation: Orientation,
    onResize: (Dp) -> Unit,
    modifier: Modifier = Modifier,
    onDragStart: () -> Unit = {},
    onDragStop: suspend () -> Unit = {},
) {
    val density = LocalDensity.current
    // One interaction source feeds both hoverable and the hover state read below, so they must
    // stay the same instance.
    val interactionSource = remember { MutableInteractionSource() }
    val isHovered by interactionSource.collectIsHoveredAsState()
    // Drag state is tracked apart from hover because the pointer can leave the thin strip
    // mid-drag. This flag keeps the line visible until the drag stops.
    val isDragging = remember { mutableStateOf(false) }
    val horizontal = orientation == Orientation.Horizontal
    // The caller's modifier is applied first, then the strip is forced to exactly gap thickness
    // across the full cross length.
    val handleModifier = modifier
        .then(
            if (horizontal) Modifier.width(InsetCards.gap).fillMaxHeight()
            else Modifier.height(InsetCards.gap).fillMaxWidth()
        )
        .hoverable(interactionSource = interactionSource)
        .pointerHoverIcon(
            // East-resize cursor over a vertical strip, north-resize cursor over a horizontal one.
            PointerIcon(Cursor(if (horizontal) Cursor.E_RESIZE_CURSOR else Cursor.N_RESIZE_CURSOR))
        )
    // Draggable deltas arrive in pixels. Converting with the current density gives onResize dp,
    // e.g. a 10px drag at density 2 arrives as 5dp.
    val dragState = rememberDraggableState { delta ->
        onResize(with(density) { delta.toDp() })
    }
    // startDragImmediately turns the line on at the press, before the first delta lands.
    Box(modifier = handleModifier.draggable(
        orientation = orientation,
        state = dragState,
        startDragImmediately = true,
        onDragStarted = { isDragging.value = true; onDragStart() },
        onDragStopped = { isDragging.value = false; onDragStop() },
    ), contentAlignment = Alignment.Center) {
        // The line shows whenever either flag is set, and leaves composition entirely otherwise.
        if (isHovered || isDragging.value) {
            Box(
                modifier = (if (horizontal) Modifier.width(InsetCards.lineWidth).fillMaxHeight()
                            else Modifier.height(InsetCards.lineWidth).fillMaxWidth())
                    .background(ConductorChromeTokens.indigo)
                    .testTag("gap-resize-line"),
            )
        }
    }
}
