/*
 * Draws a lens distortion over a composable while it is pressed, with its light direction tilted
 * toward the pointer. A pointer loop writes the latest pointer position into a shared holder. A
 * launched effect reads that holder through snapshotFlow, maps it to a unit direction with
 * limitOffset and springs two animatables toward it. Each frame, the graphics layer combines those
 * values with the motion's size, offset and velocity to configure the effect, and clears it when
 * not pressed.
 */
package app.ui.glass

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.SpringSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ge.devtool.app.ui.chrome.springSpec
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * Fallback light direction when there is no touch or the direction collapses to near zero; its
 * length is close to 1.
 */
internal val restOffset: Offset = Offset(-0.45f, -0.89f)

private val minRadius: Dp = 7.dp

private val directionSpring: SpringSpec<Float> = springSpec(0.35f, 1f)

@Composable
fun Modifier.ripple(
    lensRenderEffect: LensRenderEffect,
    rippleMotion: RippleMotion,
    rippleRadius: Dp?,
    isPressed: () -> Boolean,
): Modifier {
    val offsetHolder = remember { OffsetHolder() }
    val normalizedTouchX = remember { Animatable(restOffset.x) }
    val normalizedTouchY = remember { Animatable(restOffset.y) }

    // Keyed on rippleMotion, so a new motion restarts collection; each new target restarts both
    // springs, and the latest target wins.
    LaunchedEffect(rippleMotion) {
        snapshotFlow { limitOffset(offsetHolder.offset, rippleMotion) }
            .collect { target ->
                launch { normalizedTouchX.animateTo(target.x, directionSpring) }
                launch { normalizedTouchY.animateTo(target.y, directionSpring) }
            }
    }

    return this
        .pointerInput(Unit) {
            awaitPointerEventScope {
                while (true) {
                    // The Initial pass sees events before children without consuming them; Exit
                    // resets to the rest direction.
                    val event = awaitPointerEvent(PointerEventPass.Initial)
                    offsetHolder.offset = if (event.type == PointerEventType.Exit) {
                        null
                    } else {
                        event.changes.firstOrNull()?.position
                    }
                }
            }
        }
        .graphicsLayer {
            renderEffect = if (!isPressed()) {
                null
            } else {
                val scale = rippleMotion.computeOffset(density)

                val width = rippleMotion.width.value
                val height = rippleMotion.height.value

                // The scaled lens is re-centered in the motion's bounds: width 200 at scale.x 0.9
                // gives 180 wide, shifted right by 10.
                val size = Size(width * scale.x, height * scale.y)
                val x = rippleMotion.offsetX.value + (width - size.width) / 2
                val y = rippleMotion.offsetY.value + (height - size.height) / 2
                val offset = Offset(x, y)

                // Motion velocity skews the light; at density 2, 3600 px/s adds 1 to that
                // component before normalizing.
                val velocity =
                    Offset(rippleMotion.offsetX.velocity, rippleMotion.offsetY.velocity) /
                            (density * 1800f)

                lensRenderEffect.render(
                    origin = offset,
                    size = size,
                    cornerRadius = (rippleRadius?.toPx() ?: (height / 2)) * min(scale.x, scale.y),
                    edgeThickness = min(minRadius.toPx(), size.height / 2),
                    bulge = rippleMotion.radius.value,
                    lightDir = normalize(
                        Offset(normalizedTouchX.value, normalizedTouchY.value) + velocity
                    )
                )
            }
        }
}

/**
 * Turns the touch position, relative to the motion's center, into a unit direction;
 * without a touch the rest direction is returned.
 */
fun limitOffset(touchOffset: Offset?, rippleMotion: RippleMotion): Offset {
    if (touchOffset == null) {
        return restOffset
    }

    // Kept at least 1 so the division below cannot be by zero.
    val radius = (rippleMotion.width.value / 2).coerceAtLeast(1f)
    val dragProgress = (touchOffset - rippleMotion.center()) / radius

    // A touch 150 right of center at radius 100 gives (1.5, 0), clamped to (1, 0).
    val clamped = if (dragProgress.getDistance() > 1f) {
        dragProgress / dragProgress.getDistance()
    } else {
        dragProgress
    }

    // Half the rest direction biases the result: (1, 0) becomes about (0.87, -0.50).
    return normalize(restOffset * 0.5f + clamped)
}

fun normalize(offset: Offset): Offset {
    val length = offset.getDistance()
    // Near-zero vectors return the rest direction instead of dividing by a tiny length.
    return if (length < 0.001f) {
        restOffset
    } else {
        offset / length
    }
}
