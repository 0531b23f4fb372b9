/*
 * Draws a panel that stands against one window edge, can be resized by dragging and can collapse
 * to a thin strip. SidePanel reads width and collapse state from SidePanelState, and
 * animatedPanelWidth turns them into the width the card is drawn at. A resize handle feeds pointer
 * deltas back into the state through startDrag, resizeTo and stopDrag, in that order for each
 * gesture. When collapsed, the card shows a toggle that reopens it instead of the content. The
 * width springs on collapse toggles and when a drag ends, but follows the pointer directly while a
 * drag runs.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.ui.glass.PanelMotionState

/**
 * The collapsed width. It is also the threshold below which the content is replaced by the reopen
 * toggle.
 */
private val MinPanelWidth = 30.dp
private val IconSize = 15.dp

@Composable
fun SidePanel(
    state: SidePanelState,
    edge: SidePanelEdge,
    collapseTitle: String,
    modifier: Modifier = Modifier,
    content: @Composable (onCollapse: () -> Unit) -> Unit
) {
    // The dragged width, or the default width if there is none. It is read even while collapsed,
    // so the content always lays out at its full width.
    val sourceWidth = state.currentWidth()
    val animatedWidth = animatedPanelWidth(state, sourceWidth)
    // The 1dp margin keeps the toggle shown if the bouncy spring overshoots slightly past the
    // collapsed width.
    val showContent = animatedWidth > MinPanelWidth + 1.dp
    // Drag flag kept outside of snapshot state so updating it does not recompose
    val isDragging = remember { booleanArrayOf(false) }
    // Composed on only one side of the card, so its DisposableEffect and the drag flag exist once
    // per panel.
    val resizeHandle: @Composable () -> Unit = {
        DisposableEffect(state) {
            // Ends the drag on state if the handle leaves composition mid-gesture, so the panel is
            // not left dragging.
            onDispose { state.stopDrag() }
        }
        val dragDp: (Dp) -> Unit = { dragAmount ->
            if (!isDragging[0]) {
                // startDrag runs once per gesture, on its first delta.
                isDragging[0] = true
                // Setting the state's drag flag makes animatedPanelWidth snap to each new width
                // instead of springing.
                state.startDrag()
            }
            state.resizeTo(dragAmount.value, edge)
        }
        GapResizeHandle(
            orientation = Orientation.Horizontal,
            onResize = dragDp,
        ) {
            // Clears the local flag and ends the drag on state.
            isDragging[0] = false
            state.stopDrag()
        }
    }

    // The handle sits on the inner side: after the card for Start, before it otherwise.
    if (edge != SidePanelEdge.Start) resizeHandle()
    // The card's width is the animated one. Content inside keeps sourceWidth, so only the visible
    // part changes.
    InsetCard(modifier = modifier.width(animatedWidth).fillMaxHeight(), content = {
        if (showContent) {
            // Content keeps its full source width and is pinned to the handle side, so an
            // animating panel clips it instead of reflowing it.
            Box(
                modifier = Modifier.fillMaxHeight()
                    .wrapContentWidth(if (edge == SidePanelEdge.Start) Alignment.End else Alignment.Start, unbounded = true)
                    .width(sourceWidth),
                contentAlignment = Alignment.TopStart,
            ) {
                // Content gets a collapse callback. Setting collapsed retargets animatedPanelWidth
                // to MinPanelWidth, which starts the spring.
                content { state.collapsed = true }
            }
        } else {
            // Reopening returns the target to the explicit or default width.
            PanelToggleTooltip(collapseTitle, edge) { state.collapsed = false }
        }
    })
    if (edge == SidePanelEdge.Start) resizeHandle()
}

/**
 * Chooses the width to show: the target itself while idle or dragging, and the spring's value
 * while a toggle or drag-end animation is pending or running.
 */
@Composable
private fun animatedPanelWidth(
    state: SidePanelState,
    sourceWidth: Dp,
): Dp {
    val isDragging = state.isDragging()
    val targetWidth = if (state.collapsed) {
        // Collapse wins over any dragged width, so reopening restores the width the user left.
        MinPanelWidth
    } else {
        // An explicit width, when set, wins over the source width.
        state.explicitWidth() ?: sourceWidth
    }
    // Seeded with the first target so the initial composition does not animate.
    val widthAnimatable = remember { Animatable(targetWidth, Dp.Companion.VectorConverter) }
    // The collapse and drag pair seen by the last run of the effect. Comparing against it tells a
    // toggle or a drag end apart from an ordinary target change.
    val motionState = remember { mutableStateOf(PanelMotionState(state.collapsed, isDragging)) }
    // Any change of target, collapse or drag relaunches the effect, which cancels an animateTo
    // still in flight and continues from the current value.
    LaunchedEffect(targetWidth, state.collapsed, isDragging) {
        // Read the previous motion before overwriting it; shouldAnimate compares against it.
        val motion = motionState.value
        // Animate on collapse toggles and when a drag ends; follow the target directly while dragging
        val shouldAnimate = !isDragging && (state.collapsed != motion.isCollapsed || motion.isDragging)
        motionState.value = PanelMotionState(state.collapsed, isDragging)
        if (shouldAnimate) {
            // For example, when a drag ends, motion.isDragging is true and isDragging is false, so
            // the width springs to the target.
            widthAnimatable.animateTo(targetWidth, panelMotionSpring())
        } else {
            // While dragging, every delta snaps, so the animatable stays equal to the target and a
            // later spring starts from the right place.
            widthAnimatable.snapTo(targetWidth)
        }
    }
    val currentMotion = motionState.value
    // Keep showing the animated value while it runs, and for the frames between a collapse toggle
    // or drag end and the effect picking it up. Otherwise return the target itself so resizing
    // tracks the pointer without lag.
    return if (widthAnimatable.isRunning || state.collapsed != currentMotion.isCollapsed || (currentMotion.isDragging && !isDragging)) {
        widthAnimatable.value
    } else {
        targetWidth
    }
}

@Composable
private fun PanelToggleTooltip(title: String, edge: SidePanelEdge, onClick: () -> Unit) {
    // One source feeds hoverable, clickable and both collected states, so hover and keyboard focus
    // light the same background.
    val interactionSource = remember { MutableInteractionSource() }
    val isHovered by interactionSource.collectIsHoveredAsState()
    val isFocused by interactionSource.collectIsFocusedAsState()
    ChromeTooltip(title) {
        Column(
            modifier = Modifier.fillMaxSize()
                .hoverable(interactionSource)
                .background(if (isHovered || isFocused) ConductorChromeTokens.bg2 else Color.Transparent)
                .clickable(interactionSource = interactionSource, indication = null,
                    role = Role.Button, onClick = onClick)
                .semantics { contentDescription = title }
                .padding(top = 14.dp), horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The thin icon matches the panel's edge.
            Icon(if (edge == SidePanelEdge.Start) ConductorIcons.PanelLeftThin
                 else ConductorIcons.PanelRightThin,
                 size = IconSize, color = ConductorChromeTokens.textDim)
        }
    }
}

/**
 * Generic so the same spring can drive any animated type.
 */
fun <T> panelMotionSpring(): SpringSpec<T> = spring(Spring.DampingRatioLowBouncy, Spring.StiffnessMediumLow)

/**
 * A small icon button with a tooltip. Its icon is picked by edge, and it has no tie to
 * SidePanelState; the caller supplies onClick, for example the collapse callback that SidePanel
 * passes to its content.
 */
@Composable
fun SidePanelCollapseButton(edge: SidePanelEdge, label: String, onClick: () -> Unit) {
    ChromeTooltip(label) {
        IconButton(onClick, label, size = 22.dp) {
            Icon(if (edge == SidePanelEdge.Start) ConductorIcons.PanelLeft else ConductorIcons.PanelRight,
                 size = IconSize, color = ConductorChromeTokens.textDim)
        }
    }
}
