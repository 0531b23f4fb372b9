package app.ui.glass

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp
import ge.devtool.app.ui.chrome.ConductorChromeTokens
import kotlinx.coroutines.delay

/** Animated top "shimmer" bar painted over the content. The reveal sweep plays once per process;
 * once it has started, later compositions begin fully revealed. */
@Volatile
private var sweepStarted = false
private val lightStop = Color(0xFFF3F1EA) // light stop, swapped out in light mode
private val darkStop = Color(0xFF2A2A30) // dark replacement used in light mode
private val barHeight = 3.dp
private val gradientWidth = 48.dp
private val easing = CubicBezierEasing(0.2f, 0.9f, 0.25f, 1f)

/**
 * Draws a bar of barHeight along the top, over the content. Its weighted color segments are
 * revealed from left to right as t goes from 0 to 1.
 */
@Composable
fun shimmerSweep(modifier: Modifier): Modifier {
    // Starting at 1 once sweepStarted is set means later compositions show the bar fully revealed
    // and skip the sweep.
    val t = remember { Animatable(if (sweepStarted) 1f else 0f) }
    LaunchedEffect(Unit) {
        // When t already starts at 1, the effect only sets the flag.
        if (t.value < 1f) {
            // Wait for the first frame before starting the sweep
            withFrameNanos { }
            delay(600)
            // The flag is set before the animation runs, so a composition created during the sweep
            // starts fully revealed instead of replaying it.
            sweepStarted = true
            t.animateTo(1f, tween(durationMillis = 1100, easing = easing))
        }
        sweepStarted = true
    }

    val highlightStops =
        if (ConductorChromeTokens.isLight()) {
            // In light mode, any stop equal to lightStop becomes darkStop. The weights stay the
            // same.
            app.ui.glass.highlightStops.map { (fraction, color) ->
                fraction to if (color == lightStop) darkStop else color
            }
        } else {
            app.ui.glass.highlightStops
        }

    // t.value is read inside the draw lambda, so animation progress triggers redraws without
    // recomposing.
    val drawBlock: ContentDrawScope.() -> Unit =
        remember(t, highlightStops) {
            {
                drawContent()
                val barHeightPx = barHeight.toPx()
                val width = size.width
                val revealedX = width * t.value
                val totalWeight = highlightStops.sumOf { it.first.toDouble() }
                // Weights are scaled to fill the full width. For example, weights 1, 2 and 1 on a
                // 400px bar give 100px per weight.
                val pixelsPerWeight = width / totalWeight.toFloat()
                var currentX = 0f
                for ((weight, color) in highlightStops) {
                    // Each segment is clipped at revealedX. At t = 0.5 on that bar, the second
                    // segment is drawn 100px wide, and the third gets a negative width, so it is
                    // skipped.
                    val segmentWidth = (pixelsPerWeight * weight).coerceAtMost(revealedX - currentX)
                    if (segmentWidth > 0f) {
                        drawRect(color, Offset(currentX, 0f), Size(segmentWidth, barHeightPx))
                    }
                    // currentX advances by the unclipped width, so segment positions stay fixed
                    // while the reveal grows.
                    currentX += pixelsPerWeight * weight
                }
                // "Scan" bar — white-hot sweep that trails behind the revealed color
                if (t.value in 0f..<1f && revealedX > 0f) {
                    val scanWidth = gradientWidth.toPx().coerceAtMost(revealedX)
                    // The highlight dims as the sweep nears its end. At t = 0.75, its alpha is
                    // 0.225.
                    val fade = 1f - t.value
                    val gradient =
                        Brush.horizontalGradient(
                            colors =
                                listOf(
                                    Color.Transparent,
                                    Color.White.copy(alpha = 0.9f * fade),
                                ),
                            startX = revealedX - scanWidth,
                            endX = revealedX,
                        )
                    drawRect(gradient, Offset(revealedX - scanWidth, 0f), Size(scanWidth, barHeightPx))
                }
            }
        }

    return modifier.drawWithContent(drawBlock)
}
