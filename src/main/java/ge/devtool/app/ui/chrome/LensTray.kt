/*
 * Draws a lens tray: a highlight that springs between laid-out targets. Each target reports its
 * bounds into a shared LensTrayState through lensTarget. lensTray looks up the rect for the
 * state's active key, or else its own key, and springs its left, top, width and height Animatables
 * toward it. It scales the tray up while the state is pressed, dragging or active, and paints a
 * theme-chosen body behind the content, with a refraction effect only for active glass surfaces.
 * The first placement snaps instead of animating, and nothing is drawn until that first placement
 * has run.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.skiaCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.ui.glass.ButtonColors
import app.ui.glass.LensRenderEffect
import app.ui.glass.RippleMotion
import app.ui.glass.SurfaceStyle
import app.ui.glass.ValueHolder
import app.ui.glass.ripple
import app.ui.glass.withTrayGestures

import kotlin.math.min

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import org.jetbrains.skia.FilterBlurMode
import org.jetbrains.skia.MaskFilter
import org.jetbrains.skia.Paint
import org.jetbrains.skia.RRect

/**
 * The thickness of the Track-style thumb that drawTrackThumb draws along one edge.
 */
private val trayInset = 3.dp

/**
 * The preferred gap between each thumb end and the tray's corner. drawTrackThumb caps it at a
 * quarter of the main axis.
 */
private val trackRadius = 10.dp

/**
 * Springs the tray's left and top. Damping 0.82 is below 1, so position overshoots slightly before
 * settling.
 */
private val pressSpring: SpringSpec<Float> = springSpec(0.24f, 0.82f)

/**
 * Springs width and height with the same period as pressSpring but damping 0.9, so size overshoots
 * less than position.
 */
private val positionSpring: SpringSpec<Float> = springSpec(0.24f, 0.9f)

/**
 * Springs the press and active scale. Damping 0.6 gives a visible bounce.
 */
private val fadeSpring: SpringSpec<Float> = springSpec(0.22f, 0.6f)

/**
 * The blur shadow colour for the Light surface style, drawn only when the caller passed no bg.
 */
private val shadowColor = Color(0x2414286A)

@Composable
fun rememberLensTrayState(): LensTrayState {
    // One state per call site, kept across recompositions.
    return remember { LensTrayState() }
}

/**
 * Records this target's bounds under key whenever its global position changes; lensTray later
 * finds them through state.rects.
 */
fun Modifier.lensTarget(
    state: LensTrayState,
    key: Any,
): Modifier = onGloballyPositioned { recordTargetLayout(state, key, it) }

/**
 * Same as lensTarget, except callback is handed to updateTarget along with the coordinates.
 */
fun lensTargetWithCallback(
    modifier: Modifier,
    state: LensTrayState,
    key: Any,
    callback: () -> Unit,
): Modifier = modifier.onGloballyPositioned { recordTargetLayoutWithCallback(state, key, callback, it) }

/**
 * key chooses the target the tray rests on when nothing is active. borderStroke both reverses the
 * ripple motion and makes the Track thumb horizontal. bg replaces the Light and fallback Dark
 * fills. active turns on refraction for glass. border is chained after the refraction and before
 * the glow drawing.
 */
@Composable
fun Modifier.lensTray(
    state: LensTrayState,
    key: Any?,
    borderStroke: Boolean,
    cornerRadius: Dp? = null,
    bg: Color? = null,
    active: Boolean = false,
    border: Modifier = Modifier,
): Modifier {
    // While any target is active the tray follows it; otherwise it follows the caller's key.
    val effectiveKey: Any? = state.activeKey ?: key
    // Null until a target with this key has been laid out; the effect below then does nothing.
    val targetRect: Rect? = effectiveKey?.let { state.rects[it] }
    // value holds the key of the last placement. flag is true while animateAll runs, so a new rect
    // with the same key during a spring animates instead of snapping.
    val previousKey = remember { ValueHolder() }
    // All four start at zero, and the first placement snaps them, so the tray never springs in
    // from the corner.
    val left = remember { Animatable(0f) }
    val top = remember { Animatable(0f) }
    val width = remember { Animatable(0f) }
    val height = remember { Animatable(0f) }
    val scale = remember { Animatable(1f) }
    // Only ever set to true, after the first rect has been applied; isVisible waits for it.
    val isOpenState = remember { mutableStateOf(false) }

    // Keyed on the rect, so switching to another target, or the same target moving, restarts this
    // effect and cancels a spring still in progress.
    LaunchedEffect(targetRect) {
        val rect = targetRect ?: return@LaunchedEffect
        val isOpen = readFlag(isOpenState)
        // Skip (snap rather than animate) when the tray has never been shown, or when the key is
        // unchanged and no animation is running. The first placement therefore jumps straight to
        // the target rect, and later moves of the same target follow it without a spring.
        val skip = isUpdateBlocked(isOpen, effectiveKey, previousKey.value, previousKey.flag)
        // Stored before any animation starts, so an effect restarted mid-spring compares its key
        // against this one.
        previousKey.value = effectiveKey
        // List order must match rectToFloats: left, top, width, height. The size uses the slower
        // settling positionSpring.
        val animatables =
            listOf(
                left to pressSpring,
                top to pressSpring,
                width to positionSpring,
                height to positionSpring,
            )
        // Example: the first rect ever snaps; key A changing to key B animates; key A moving while
        // idle snaps; key A moving again while its spring is still running animates.
        if (skip) {
            snapAll(animatables, rect)
        } else {
            previousKey.flag = true
            animateAll(animatables, rect)
            previousKey.flag = false
        }
        // Runs after snapAll or after every spring has finished, and this is what lets isVisible
        // start drawing.
        writeFlag(isOpenState, true)
    }

    val isDown = state.isPressed || state.isDragging
    // Keyed on whether activeKey is set, not on its value, so switching between two active keys
    // does not restart this.
    LaunchedEffect(state.activeKey != null, isDown) {
        val targetScale =
            when {
                // Pressed or dragging wins over merely active.
                isDown -> 1.08f
                state.activeKey != null -> 1.04f
                else -> 1.0f
            }
        // This runs in the effect's coroutine, so a change in either key cancels the current
        // spring and starts the new one from the present scale.
        scale.animateTo(targetScale, fadeSpring)
    }

    // Resolved during composition, so a theme change or a new bg takes effect on the next
    // recomposition.
    val colors = resolveTrayPalette(bg)
    // Read at draw time, so the tray stays hidden until the first rect has been applied.
    val isVisible: () -> Boolean = remember(targetRect) { { isTrayVisible(targetRect, isOpenState) } }
    // Recreated only when borderStroke changes. It holds the Animatables themselves, so it sees
    // their live values without being recreated.
    val rippleMotion =
        remember(borderStroke) {
            RippleMotion(
                offsetX = left,
                offsetY = top,
                width = width,
                height = height,
                radius = scale,
                reversed = borderStroke,
            )
        }
    // The raw density factor, passed to rippleMotion.computeOffset and to the lens effect.
    val density = LocalDensity.current.density
    // Created only for an active glass surface, and recreated only when density changes.
    val refraction =
        if (active && colors.variant == SurfaceStyle.Glass) {
            // Because remember sits inside the if, the effect is dropped from the composition once
            // the tray stops being active glass, and a new one is made if it becomes so again.
            remember(density) { LensRenderEffect.create(density) }
        } else {
            null
        }
    val refractionModifier: Modifier =
        if (refraction != null) {
            Modifier.ripple(refraction, rippleMotion, cornerRadius, isVisible)
        } else {
            Modifier
        }
    // Hands the tray's own layout coordinates to state.updateTray on every change in global
    // position.
    val layoutModifier = onGloballyPositioned { recordTrayLayout(state, it) }
    // The first modifier records the tray's own coordinates. The glow is drawn behind content,
    // after gestures and refraction are applied.
    return layoutModifier
        .withTrayGestures(state)
        .then(refractionModifier)
        .then(
            border,
        ).drawBehind {
            // The Animatables are read inside the draw lambda, so each animation frame redraws the
            // glow without recomposing.
            drawTrayGlow(
                isVisible,
                rippleMotion,
                density,
                width,
                height,
                left,
                top,
                colors,
                cornerRadius,
                refraction,
                borderStroke,
                this,
            )
        }
}

/**
 * True means snap. Example: isOpen true, both keys A, not locked gives true; keys A and B give
 * false; both keys A while locked give false; isOpen false always gives true.
 */
internal fun isUpdateBlocked(
    isOpen: Boolean,
    currentKey: Any?,
    previousKey: Any?,
    isUpdateLocked: Boolean,
): Boolean {
    return !isOpen || (currentKey == previousKey && !isUpdateLocked)
}

private fun recordTrayLayout(
    state: LensTrayState,
    coordinates: LayoutCoordinates,
) {
    state.updateTray(coordinates)
}

private fun recordTargetLayout(
    state: LensTrayState,
    key: Any,
    coordinates: LayoutCoordinates,
) {
    state.updateTarget(key, coordinates)
}

private fun recordTargetLayoutWithCallback(
    state: LensTrayState,
    key: Any,
    callback: () -> Unit,
    coordinates: LayoutCoordinates,
) {
    state.updateTarget(key, coordinates, callback)
}

/**
 * zip pairs the Animatables in list order with left, top, width and height. If the two lists
 * differ in length, the extra entries are dropped.
 */
private suspend fun snapAll(
    animatables: List<Pair<Animatable<Float, AnimationVector1D>, SpringSpec<Float>>>,
    rect: Rect,
) {
    val values = rectToFloats(rect)
    animatables.zip(values).forEach { (animPair, value) ->
        animPair.first.snapTo(value)
    }
}

/**
 * Launches one child per Animatable, so all four springs run at once, each with its own spec.
 * coroutineScope returns only after every child has finished, which is why the caller can reset
 * its flag right after this call.
 */
private suspend fun animateAll(
    animatables: List<Pair<Animatable<Float, AnimationVector1D>, SpringSpec<Float>>>,
    rect: Rect,
) {
    coroutineScope {
        val values = rectToFloats(rect)
        animatables.zip(values).forEach { (animPair, value) ->
            launch {
                animPair.first.animateTo(value, animPair.second)
            }
        }
    }
}

/**
 * Example: Rect(10, 20, 110, 60) becomes [10, 20, 100, 40], i.e. left, top, width, height.
 */
private fun rectToFloats(rect: Rect): List<Float> {
    return listOf(
        rect.left,
        rect.top,
        rect.right - rect.left,
        rect.bottom - rect.top,
    )
}

/**
 * Glass is tested first, then dark, then light. bg is used only by the Light branch and the final
 * Dark fallback.
 */
@Composable
private fun resolveTrayPalette(bg: Color?): ButtonColors =
    when {
        // drawTrayBody uses lensBody as the flat fill when active, raised as the top gradient
        // stop, and shadow as the blur colour outside the shape.
        ConductorChromeTokens.isGlass() -> {
            val glass = ConductorChromeTokens.glassStyle
            ButtonColors(
                variant = SurfaceStyle.Glass,
                backgroundColor = glass.lensBody,
                contentColor = glass.raised,
                borderColor = glass.shadow,
            )
        }

        // The body stays transparent; the Track style draws only the indigo thumb.
        ConductorChromeTokens.isDark() ->
            ButtonColors(
                variant = SurfaceStyle.Track,
                backgroundColor = Color.Transparent,
                contentColor = ConductorChromeTokens.indigo,
            )

        // A caller's bg replaces the bg1 fill and also makes the stroke transparent, which
        // drawTrayBody takes as the sign to skip the shadow.
        ConductorChromeTokens.isLight() ->
            ButtonColors(
                variant = SurfaceStyle.Light,
                backgroundColor = bg ?: ConductorChromeTokens.bg1,
                contentColor = if (bg != null) Color.Transparent else ConductorChromeTokens.border,
            )

        else ->
            ButtonColors(
                variant = SurfaceStyle.Dark,
                backgroundColor = bg ?: ConductorChromeTokens.bg4,
                contentColor = Color.Transparent,
            )
    }

/**
 * active means a refraction effect exists. It matters only for Glass, where it replaces the
 * gradient, highlight and stroke with a flat lensBody fill inside the shape.
 */
private fun drawTrayBody(
    drawScope: DrawScope,
    colors: ButtonColors,
    topLeft: Offset,
    size: Size,
    cornerPx: Float?,
    active: Boolean,
    borderStroke: Boolean,
) {
    // With no explicit radius, half the height makes the ends fully round.
    val corner = CornerRadius(cornerPx ?: (size.height / 2))

    when (colors.variant) {
        SurfaceStyle.Glass -> {
            // One rounded-rect path serves twice: as a Difference clip to keep the shadow outside
            // and as a normal clip to keep the fill inside.
            val clipPath = Path().apply { addRoundRect(RoundRect(Rect(topLeft, size), corner)) }
            // Difference clip keeps the blurred shadow outside the rounded shape, so it never
            // tints the translucent fill.
            drawScope.clipPath(clipPath, ClipOp.Difference) {
                drawBlurShadow(this, topLeft, size, corner, colors.borderColor, 4)
            }
            if (active) {
                drawScope.clipPath(clipPath) {
                    drawRect(color = colors.backgroundColor, topLeft = topLeft, size = size)
                }
            } else {
                drawScope.clipPath(clipPath) {
                    // The fill runs from contentColor at the top through faint tints toward the
                    // bottom, across exactly the tray's height.
                    val fillBrush =
                        Brush.verticalGradient(
                            colorStops =
                                *arrayOf(
                                    0.0f to colors.contentColor,
                                    0.60f to Color(0x0D2F5BEA),
                                    1.0f to Color(0x1A2F5BEA),
                                ),
                            startY = topLeft.y,
                            endY = topLeft.y + size.height,
                        )
                    drawRect(brush = fillBrush, topLeft = topLeft, size = size)

                    // Capped at half the height so the bottom band never reaches above the middle
                    // of a short tray.
                    val bottomGradientHeight = min(10.dp.toPx(), size.height / 2)
                    val bottomStart = topLeft.y + size.height - bottomGradientHeight
                    val bottomBrush =
                        Brush.verticalGradient(
                            colorStops =
                                *arrayOf(
                                    0.0f to Color.Transparent,
                                    1.0f to Color(0x382F5BEA),
                                ),
                            startY = bottomStart,
                            endY = bottomStart + bottomGradientHeight,
                        )
                    drawRect(
                        brush = bottomBrush,
                        topLeft = Offset(topLeft.x, bottomStart),
                        size = Size(size.width, bottomGradientHeight),
                    )

                    // The 1dp white highlight sits one line height below the top edge, inside the
                    // clip.
                    val lineHeight = 1.dp.toPx()
                    // The highlight starts and ends a third of the height in from each side.
                    // Example: a 30px tall tray leaves 10px at each end.
                    val lineInset = size.height / 3
                    drawLine(
                        color = Color(0xF2FFFFFF),
                        start = Offset(topLeft.x + lineInset, topLeft.y + lineHeight),
                        end = Offset(topLeft.x + size.width - lineInset, topLeft.y + lineHeight),
                        strokeWidth = lineHeight,
                    )
                }
                // The outline is drawn outside the clip, so the outer half of the centred 1dp
                // stroke is not cut away.
                drawScope.drawRoundRect(
                    color = Color(0x1F2F5BEA),
                    topLeft = topLeft,
                    size = size,
                    cornerRadius = corner,
                    style = Stroke(width = with(drawScope) { 1.dp.toPx() }),
                )
            }
        }

        SurfaceStyle.Light -> {
            // contentColor is transparent exactly when the caller passed bg, so a custom
            // background gets no shadow.
            if (colors.contentColor != Color.Transparent) {
                drawBlurShadow(drawScope, topLeft, size, corner, shadowColor, 2)
            }
            drawScope.drawRoundRect(
                color = colors.backgroundColor,
                topLeft = topLeft,
                size = size,
                cornerRadius = corner,
            )
            drawScope.drawRoundRect(
                color = colors.contentColor,
                topLeft = topLeft,
                size = size,
                cornerRadius = corner,
                style = Stroke(width = with(drawScope) { 1.dp.toPx() }),
            )
        }

        // A flat fill only, with no shadow and no stroke.
        SurfaceStyle.Dark -> {
            drawScope.drawRoundRect(
                color = colors.backgroundColor,
                topLeft = topLeft,
                size = size,
                cornerRadius = corner,
            )
        }

        SurfaceStyle.Track -> {
            // borderStroke picks the thumb's orientation.
            drawTrackThumb(drawScope, colors, topLeft, size, borderStroke)
        }
    }
}

private fun drawTrackThumb(
    drawScope: DrawScope,
    colors: ButtonColors,
    topLeft: Offset,
    size: Size,
    horizontal: Boolean,
) {
    val thumbSize = with(drawScope) { trayInset.toPx() }
    // A horizontal thumb lies along the bottom edge, a vertical one along the left edge.
    val mainAxis = if (horizontal) size.width else size.height
    // Capped at a quarter of the main axis so the thumb keeps half its length. Example: at density
    // 1 and height 24, the corner is min(10, 6) = 6 and the thumb is 12 tall.
    val thumbCorner =
        with(drawScope) { trackRadius.toPx() }
            .coerceAtMost(mainAxis / 4)
    // Example: a horizontal tray 100 wide and 24 tall at density 1 gets a corner of min(10, 25) =
    // 10, so the thumb starts 10px in, is 80 wide, and is 3 tall along the bottom edge.
    val (pos, sz) =
        if (horizontal) {
            Offset(topLeft.x + thumbCorner, topLeft.y + size.height - thumbSize) to
                Size(size.width - thumbCorner * 2, thumbSize)
        } else {
            Offset(topLeft.x, topLeft.y + thumbCorner) to
                Size(thumbSize, size.height - thumbCorner * 2)
        }
    // The corner is half the thumb's thickness, so both ends are fully round.
    drawScope.drawRoundRect(
        color = colors.contentColor,
        topLeft = pos,
        size = sz,
        cornerRadius = CornerRadius(thumbSize / 2),
    )
}

/**
 * Draws straight onto the Skia canvas with a blur mask filter and does no clipping itself, so
 * callers that need the shadow kept outside the shape must clip first.
 */
internal fun drawBlurShadow(
    drawScope: DrawScope,
    topLeft: Offset,
    size: Size,
    corner: CornerRadius,
    color: Color,
    spread: Int,
) {
    // Example: spread 4 gives a 6dp blur shifted 4dp down, and spread 2 gives 3dp shifted 2dp.
    val blurPx = with(drawScope) { (spread * 1.5f).dp.toPx() }
    val offsetPx = with(drawScope) { (spread * 1.0f).dp.toPx() }
    val composeCanvas = drawScope.drawContext.canvas
    val shadowPaint =
        Paint().apply {
            this.color = color.toArgb()
            maskFilter = MaskFilter.makeBlur(FilterBlurMode.NORMAL, blurPx)
        }
    val nativeCanvas = composeCanvas.skiaCanvas
    // Only corner.x is used, so both radii of the shadow are equal.
    nativeCanvas.drawRRect(
        RRect.makeXYWH(
            topLeft.x,
            topLeft.y + offsetPx,
            size.width,
            size.height,
            corner.x,
        ),
        shadowPaint,
    )
}

private fun drawTrayGlow(
    isVisible: () -> Boolean,
    rippleMotion: RippleMotion,
    density: Float,
    width: Animatable<Float, AnimationVector1D>,
    height: Animatable<Float, AnimationVector1D>,
    left: Animatable<Float, AnimationVector1D>,
    top: Animatable<Float, AnimationVector1D>,
    colors: ButtonColors,
    cornerRadius: Dp?,
    refraction: LensRenderEffect?,
    borderStroke: Boolean,
    drawScope: DrawScope,
) {
    // Nothing is drawn before the tray has been placed once.
    if (!isVisible()) return
    val scaleFactors = rippleMotion.computeOffset(density)
    val trayWidth = width.value
    val trayHeight = height.value
    val topLeft = Offset(left.value, top.value)
    val tray = Size(trayWidth, trayHeight)
    val pivotPoint = Offset(topLeft.x + tray.width / 2, topLeft.y + tray.height / 2)
    // Scale factors from computeOffset are applied around the tray's center, so press feedback
    // grows it evenly in all directions.
    drawScope.withTransform({ scale(scaleFactors.x, scaleFactors.y, pivotPoint) }) {
        // cornerRadius is converted with the draw scope's density. refraction only tells
        // drawTrayBody whether to use the active flat fill.
        drawTrayBody(
            this,
            colors,
            topLeft,
            tray,
            cornerRadius?.toPx(),
            refraction != null,
            borderStroke,
        )
    }
}

/**
 * A soft glow of [color] all around the rounded box: [drawBlurShadow]'s blur, lifted back by its
 * downward shift so it spreads evenly on every side; used under the slider thumb.
 */
internal fun DrawScope.drawOuterGlow(
    topLeft: Offset,
    size: Size,
    corner: CornerRadius,
    color: Color,
    spread: Int,
) = drawBlurShadow(this, topLeft - Offset(0f, spread.dp.toPx()), size, corner, color, spread)

// Stiffness is derived from the oscillation period: (2π / period)².
internal fun <T> springSpec(
    period: Float,
    damping: Float,
): SpringSpec<T> {
    // Example: period 0.24 gives omega ≈ 26.18 rad/s and stiffness ≈ 685.4. Period 0.22 gives ≈
    // 815.7.
    val omega = 2.0 * Math.PI / period
    // The damping ratio is passed through unchanged; any value below 1 overshoots before settling.
    return spring(
        dampingRatio = damping,
        stiffness = (omega * omega).toFloat(),
    )
}

private fun readFlag(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlag(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

/**
 * Both conditions are needed: targetRect can exist before the first placement has run, and it is
 * null whenever the current key has no recorded rect.
 */
private fun isTrayVisible(
    targetRect: Rect?,
    isOpenState: MutableState<Boolean>,
): Boolean = readFlag(isOpenState) && targetRect != null
