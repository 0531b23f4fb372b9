/*
 * Draws small circular status indicators: plain colored dots keyed by StatusTone, a rotating arc
 * spinner, and step dots and badges keyed by the imported step-state enum. DocDot and DocBadge
 * both take their fill and border from docColors and put SpinRing behind the circle only while the
 * state is Running. DocBadge also puts DocContent inside the circle. Each spinner or ring holds
 * its own infinite transition, so every running indicator keeps its own rotation clock.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ge.devtool.app.ui.AppFonts
import app.ui.glass.TestStatus as StepState

/**
 * The label defaults to statusLabel(tone) so screen readers hear a word for the color. Passing
 * null skips the semantics modifier, so the dot gets no content description.
 */
@Composable
fun StatusDot(
    tone: StatusTone,
    size: Dp = 7.dp,
    label: String? = statusLabel(tone),
) {
    val color = when (tone) {
        StatusTone.Pass -> ConductorChromeTokens.pass
        StatusTone.Fail -> ConductorChromeTokens.fail
        StatusTone.Warn -> ConductorChromeTokens.warn
        StatusTone.Off -> ConductorChromeTokens.textFaint
        StatusTone.Run -> ConductorChromeTokens.indigo
        StatusTone.Info -> ConductorChromeTokens.info
    }
    val accessible = if (label != null) {
        Modifier.semantics { contentDescription = label }
    } else {
        Modifier
    }
    // Clipping comes before background so the fill is round. The semantics modifier is appended
    // last.
    Box(Modifier.size(size).clip(CircleShape).background(color).then(accessible))
}

/** Animated spinner — a partial arc that keeps rotating. */
@Composable
fun Spinner(size: Dp = 12.dp, color: Color = ConductorChromeTokens.indigo) {
    val transition = rememberInfiniteTransition(label = "spinner")
    // Each 900 ms cycle goes from 0 back to 360, which is the same visual angle, so the restart
    // shows no jump.
    val angle by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(900)),
        label = "rot",
    )
    Canvas(Modifier.size(size).rotate(angle)) {
        // The arc is inset by half the 1.6 px stroke on each side and shrunk by the full stroke,
        // which keeps the stroke inside the canvas. For example, a 24 px canvas gives a 22.4 px
        // arc box at offset 0.8.
        drawArc(
            color = color,
            startAngle = 0f,
            sweepAngle = 270f,
            useCenter = false,
            topLeft = Offset(1.6f / 2, 1.6f / 2),
            size = Size(this.size.width - 1.6f, this.size.height - 1.6f),
            style = Stroke(width = 1.6f, cap = StrokeCap.Round),
        )
    }
}

/** Step status dot: queued gets a dashed border; running adds the indigo ring. */
@Composable
fun DocDot(state: StepState, modifier: Modifier = Modifier, size: Dp = 12.dp) {
    val (bg, br) = docColors(state)
    // The outer box is 4 dp larger than the dot, so the ring leaves a 2 dp margin on each side
    // around the circle.
    Box(modifier.size(size + 4.dp), contentAlignment = Alignment.Center) {
        // The ring is declared before the dot, so it is drawn underneath it.
        if (state == StepState.Running) SpinRing(size + 4.dp, strokeWidth = 1.5f, tag = "scDotSpin")
        Box(
            Modifier.size(size).clip(CircleShape).background(bg)
                .then(
                    if (state == StepState.Queued) {
                        // Only Queued gets the dashed border. Every other state gets a solid 1.5
                        // dp border in the same border color.
                        Modifier.dashedBorder(br, CircleShape, 1.dp)
                    } else {
                        Modifier.border(1.5f.dp, br, CircleShape)
                    },
                ),
        )
    }
}

/** Pipeline node: label while queued, a glyph once finished, with the same running ring. */
@Composable
fun DocBadge(state: StepState, text: String, modifier: Modifier = Modifier, size: Dp = 22.dp) {
    val (bg, br) = docColors(state)
    // The extra 6 dp leaves 3 dp on each side for the ring around the default 22 dp node.
    Box(modifier.size(size + 6.dp), contentAlignment = Alignment.Center) {
        if (state == StepState.Running) SpinRing(size + 6.dp, strokeWidth = 2f, tag = "nodeSpin")
        Box(
            Modifier.size(size).clip(CircleShape).background(bg)
                .then(
                    if (state == StepState.Queued) {
                        Modifier.dashedBorder(br, CircleShape, 1.5.dp)
                    } else {
                        Modifier.border(2.dp, br, CircleShape)
                    },
                ),
            contentAlignment = Alignment.Center,
        ) {
            DocContent(state, text, size)
        }
    }
}

// region Helpers

fun statusLabel(tone: StatusTone): String {
    return when (tone) {
        StatusTone.Pass -> "passed"
        StatusTone.Fail -> "failed"
        StatusTone.Warn -> "warning"
        StatusTone.Off -> "not run"
        StatusTone.Run -> "running"
        StatusTone.Info -> "info"
    }
}

/**
 * The first value is the fill and the second is the border. Passed, Failed and Running use one
 * color for both, so their border blends into the fill. Queued and Skipped show a contrasting
 * border.
 */
@Composable
@ReadOnlyComposable
private fun docColors(state: StepState): Pair<Color, Color> {
    return when (state) {
        StepState.Queued -> ConductorChromeTokens.bg1 to ConductorChromeTokens.borderStrong
        StepState.Passed -> ConductorChromeTokens.pass to ConductorChromeTokens.pass
        StepState.Failed -> ConductorChromeTokens.fail to ConductorChromeTokens.fail
        StepState.Skipped -> ConductorChromeTokens.bg3 to ConductorChromeTokens.borderStrong
        StepState.Running -> ConductorChromeTokens.indigo to ConductorChromeTokens.indigo
    }
}

@Composable
private fun SpinRing(size: Dp, strokeWidth: Float, tag: String) {
    // This accentBg disc fills the whole ring area and is emitted as a sibling in the caller's
    // centered Box, underneath the arc.
    Box(Modifier.size(size).clip(CircleShape).background(ConductorChromeTokens.accentBg))
    // The tag labels the transition, which tells the dot and badge rings apart in animation
    // tooling.
    val transition = rememberInfiniteTransition(label = tag)
    val ring by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(850)),
        label = "rot",
    )
    val indigo = ConductorChromeTokens.indigo
    Canvas(Modifier.size(size).rotate(ring)) {
        // A half-circle starting at the top, with one turn every 850 ms.
        drawArc(
            color = indigo,
            startAngle = -90f,
            sweepAngle = 180f,
            useCenter = false,
            topLeft = Offset(strokeWidth / 2, strokeWidth / 2),
            size = Size(this.size.width - strokeWidth, this.size.height - strokeWidth),
            style = Stroke(width = strokeWidth, cap = StrokeCap.Round),
        )
    }
}

@Composable
private fun DocContent(state: StepState, text: String, size: Dp) {
    // Faint text sits on the pale Queued and Skipped fills. White sits on the saturated fills.
    val fg = when (state) {
        StepState.Queued, StepState.Skipped -> ConductorChromeTokens.textFaint
        StepState.Running, StepState.Passed, StepState.Failed -> Color.White
    }
    when (state) {
        StepState.Queued -> Text(
            text,
            color = fg,
            style = tightTextStyle(fontSize = 9.sp, fontWeight = FontWeight.Bold, fontFamily = AppFonts.mono),
        )
        // The glyphs scale with the badge: a 22 dp badge gives a 12.1 dp check and a 9.9 dp cross.
        StepState.Passed -> Icon(ConductorIcons.Check, size = size * 0.55f, color = fg)
        StepState.Failed -> Icon(ConductorIcons.Close, size = size * 0.45f, color = fg)
        StepState.Skipped -> Text(
            "—",
            color = fg,
            style = tightTextStyle(fontSize = 10.sp, fontWeight = FontWeight.Bold),
        )
        // The circle stays empty while running, because the spinning ring already shows the state.
        StepState.Running -> Unit
    }
}

// endregion
