/*
 * Draws a horizontal value slider and sends taps, drags, arrow keys and accessibility set-progress
 * requests back to onValueChange in the caller's range units. ValueSlider turns the value into a
 * 0..1 fraction. rememberSnapState keeps an animated thumb position that follows that fraction and
 * reports drag progress at a limited rate. pointerGestures writes pointer positions into the same
 * snap state and commits them when a drag ends. Both the graphicsLayer lens and drawBehind read
 * the snap state's current progress and swell each frame and place the thumb through thumbBounds,
 * so the refraction and the painted pill share one geometry.
 */
package app.ui.glass

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import ge.devtool.app.ui.chrome.ConductorChromeTokens
import ge.devtool.app.ui.chrome.PillControls
import ge.devtool.app.ui.chrome.clipToShape
import ge.devtool.app.ui.chrome.drawOuterGlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filter

/**
 * Value slider with a 34 dp pill thumb over a thin track. Pressing or dragging swells the
 * thumb to 1.18x; in glass mode the thumb is rendered through a [LensRenderEffect].
 */
@Composable
fun ValueSlider(
    value: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    onValueChange: (Float) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // An empty or inverted range falls back to a span of 1.
    val range = (valueRange.endInclusive - valueRange.start).takeIf { it > 0f } ?: 1f
    // Clamped position of the value within the range; for range 0..200, value 50 gives 0.25 and
    // value 250 gives 1.
    val fraction = ((value - valueRange.start) / range).coerceIn(0f, 1f)

    // Wrapped in rememberUpdatedState because the gesture blocks are keyed on Unit and never
    // restart, yet must call the current range and callback. A fraction is clamped and then
    // mapped; for range 10..20, 0.3 becomes 13.
    val onChangeState = rememberUpdatedState { v: Float ->
        val mapped = valueRange.start + v.coerceIn(0f, 1f) * range
        onValueChange(mapped)
    }

    val snap = rememberSnapState(fraction, enabled) { thumbFraction ->
        onChangeState.value(thumbFraction)
    }

    // Swells only while the snap state reports a running drag. The low damping ratio lets the
    // thumb overshoot slightly before it settles.
    val thumbSwell = animateFloatAsState(
        targetValue = if (snap.isRunning) 1.18f else 1f,
        animationSpec = spring(dampingRatio = 0.55f, stiffness = 500f),
        label = "swell",
    )

    val interactionSource = remember { MutableInteractionSource() }
    val focused = interactionSource.collectIsFocusedAsState().value

    val density = LocalDensity.current.density

    // The lens exists only in glass mode and is rebuilt when the screen density changes. Whether
    // it is null also selects the thumb colours and the outline.
    val refraction = if (ConductorChromeTokens.isGlass()) remember(density) { LensRenderEffect.create(density) } else null
    val colors = pillColors(refraction != null)

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(22.dp + 8.dp)
            .semantics(false) {
                this.contentDescription = label
                progressBarRangeInfo = ProgressBarRangeInfo(value, valueRange)
                // Accessibility hands over a value in range units, not a fraction, so it is
                // clamped to the range rather than mapped. A disabled slider refuses it.
                setProgress { v ->
                    if (enabled) onValueChange(v.coerceIn(valueRange.start, valueRange.endInclusive))
                    // The returned flag tells accessibility whether the request was applied, so a
                    // disabled slider reports failure.
                    enabled
                }
            }
            .onKeyEvent { event ->
                if (!enabled || event.type != KeyEventType.KeyDown) return@onKeyEvent false
                // Arrow keys step 5% of the range from the current fraction, and overshoot is
                // clamped by onChangeState; 0.98 + 0.05 = 1.03 ends at the range end. Other keys
                // return false so they are left for other handlers.
                val target = when (event.key) {
                    Key.DirectionLeft, Key.DirectionDown -> fraction - 0.05f
                    Key.DirectionRight, Key.DirectionUp -> fraction + 0.05f
                    Key.MoveHome -> 0f
                    Key.MoveEnd -> 1f
                    else -> return@onKeyEvent false
                }
                onChangeState.value(target)
                true
            }
            .focusable(interactionSource = interactionSource)
            .then(if (focused) Modifier.clipToShape(CircleShape) else Modifier)
            .then(if (enabled) Modifier.pointerGestures(snap) { t -> onChangeState.value(t) } else Modifier)
            .graphicsLayer {
                if (refraction != null) {
                    // Bounds are computed inside the layer block from the live progress and swell,
                    // so the lens tracks the thumb during drags and springs.
                    val thumbBounds = thumbBounds(this, size, snap.currentProgress(), thumbSwell.value)
                    renderEffect = refraction.render(
                        thumbBounds.offset,
                        thumbBounds.size,
                        thumbBounds.size.height / 2f,
                        thumbBounds.size.height * 0.32f,
                        1.12f + thumbSwell.value - 1f,
                        restOffset,
                    )
                } else {
                    renderEffect = null
                }
            }
            .drawBehind {
                // Uses the same progress and swell as the lens above, so the drawn pill and the
                // refraction line up.
                drawPill(snap.currentProgress(), thumbSwell.value, colors, refraction != null)
            },
    )
}

@Composable
private fun rememberSnapState(
    initialFraction: Float,
    enabled: Boolean,
    onFractionChange: (Float) -> Unit,
): SnapAnimationState {
    // Seeded once from the first fraction. Later external changes reach it only through the
    // LaunchedEffect below.
    val animatable = remember { Animatable(initialFraction) }
    val scope = rememberCoroutineScope()
    val state = remember { SnapAnimationState(animatable, scope) }

    val currentOnFractionChange = rememberUpdatedState(onFractionChange)

    // Follows the external value unless a drag is in progress.
    LaunchedEffect(initialFraction) {
        // Skipped while a drag is running, so an incoming value cannot pull the thumb away from
        // the finger.
        if (!state.isRunning) {
            animatable.animateTo(initialFraction, spring(dampingRatio = 0.75f, stiffness = 600f))
        }
    }
    if (enabled) {
        // Reports drag progress, at most once every 80 ms.
        LaunchedEffect(Unit) {
            // Negative progress means no drag value to report, and the filter drops it. With
            // conflate and the 80 ms delay, only the newest position after each pause is
            // delivered. The live state is read again before reporting, so a buffered value is not
            // sent if progress has gone negative meanwhile.
            snapshotFlow { state.progressState.floatValue }
                .filter { it >= 0f }
                .conflate()
                .collect { f ->
                    if (state.progressState.floatValue >= 0f) {
                        currentOnFractionChange.value(f)
                    }
                    delay(80)
                }
        }
    }
    return state
}

/**
 * A tap reports its fraction straight away. A drag marks the snap state as running and writes each
 * pointer position into progressState. Both drag end and cancel pass the callback to
 * commitProgress.
 */
private fun Modifier.pointerGestures(
    snap: SnapAnimationState,
    onFractionChange: (Float) -> Unit,
): Modifier =
    this
        .pointerInput(Unit) {
            detectTapGestures(onTap = { offset ->
                onFractionChange(thumbFractionOf(this, offset.x, size.width))
            })
        }
        .pointerInput(Unit) {
            detectDragGestures(
                onDragStart = { offset ->
                    snap.setRunning(true)
                    snap.progressState.floatValue = thumbFractionOf(this, offset.x, size.width)
                },
                onDragEnd = {
                    snap.commitProgress(onFractionChange)
                },
                onDragCancel = {
                    snap.commitProgress(onFractionChange)
                },
                onDrag = { change, _ ->
                    snap.progressState.floatValue =
                        thumbFractionOf(this, change.position.x, size.width)
                },
            )
        }

@Composable
private fun pillColors(hasLens: Boolean): Quintuple {
    val chrome = ConductorChromeTokens.primary
    val track = if (ConductorChromeTokens.isGlass()) ConductorChromeTokens.glassStyle.control else PillControls.line
    val thumb = if (hasLens) ConductorChromeTokens.glassStyle.lensBody else Color.White
    val line = PillControls.line
    val highlight = ConductorChromeTokens.glassStyle.rim
    return Quintuple(chrome, track, thumb, line, highlight)
}

/**
 * Maps the pointer x so the thumb's centre lands under it, using the travel width minus one thumb.
 * At density 1 with width 334 px, x = 184 gives (184 − 17) / 300 ≈ 0.557. coerceAtLeast(1) avoids
 * dividing by zero or a negative width when the slider is no wider than the thumb.
 */
private fun thumbFractionOf(density: Density, x: Float, width: Int): Float {
    val wPx = width.toFloat()
    val tPx = with(density) { 34.dp.toPx() }
    val c = x - tPx / 2f
    return (c / (wPx - tPx).coerceAtLeast(1f)).coerceIn(0f, 1f)
}

/**
 * The centre moves from half a thumb to width minus half a thumb. The swell scales the 34 × 22 dp
 * pill around that centre, and the pill is centred vertically. At density 1, width 334 and
 * fraction 0.5 the centre is 17 + 150 = 167. A swell of 1.18 gives a 40.12 × 25.96 px pill with
 * left edge ≈ 146.94.
 */
private fun thumbBounds(density: Density, size: Size, fraction: Float, swell: Float): ThumbBounds {
    val tPx = with(density) { 34.dp.toPx() }
    val bPx = with(density) { 22.dp.toPx() }
    val cx = tPx / 2f + fraction * (size.width - tPx)
    val s = Size(tPx * swell, bPx * swell)
    val o = Offset(cx - s.width / 2f, size.height / 2f - s.height / 2f)
    return ThumbBounds(o, s)
}

/**
 * Paints from back to front: the full track, then the filled part, then the glow outside the
 * thumb, then the thumb fill, then an outline in the non-lens style. The 6 dp track is centred
 * vertically with fully rounded ends.
 */
private fun DrawScope.drawPill(fraction: Float, swell: Float, colors: Quintuple, hasLens: Boolean) {
    val bPx = 6.dp.toPx()
    val trackTop = size.height / 2f - bPx / 2f
    val radius = CornerRadius(bPx / 2f, bPx / 2f)
    val bounds = thumbBounds(this, size, fraction, swell)
    // The filled part of the track ends at the thumb's centre.
    val activeWidth = bounds.offset.x + bounds.size.width / 2f

    drawRoundRect(
        color = colors.second,
        topLeft = Offset(0f, trackTop),
        size = Size(size.width, bPx),
        cornerRadius = radius,
    )
    drawRoundRect(
        color = colors.first,
        topLeft = Offset(0f, trackTop),
        size = Size(activeWidth, bPx),
        cornerRadius = radius,
    )

    // Half the thumb height as the corner radius makes the thumb a full pill at any swell.
    val thumbRadius = CornerRadius(bounds.size.height / 2f, bounds.size.height / 2f)
    val thumbPath = Path().apply {
        addRoundRect(
            RoundRect(
                bounds.offset.x,
                bounds.offset.y,
                bounds.offset.x + bounds.size.width,
                bounds.offset.y + bounds.size.height,
                thumbRadius,
            )
        )
    }
    // The glow is only painted outside the thumb.
    clipPath(thumbPath, ClipOp.Difference) {
        drawOuterGlow(bounds.offset, bounds.size, thumbRadius, colors.fifth, 3)
    }
    // Drawn after the glow, so the fill covers the thumb's own area.
    drawRoundRect(
        color = colors.third,
        topLeft = bounds.offset,
        size = bounds.size,
        cornerRadius = thumbRadius,
    )
    // The outline is drawn only without the lens, over a white thumb.
    if (!hasLens) {
        drawRoundRect(
            color = colors.fourth,
            topLeft = bounds.offset,
            size = bounds.size,
            cornerRadius = thumbRadius,
            style = Stroke(1.dp.toPx())
        )
    }
}
