/*
 * Draws an animated on/off switch: a rounded track with a knob that slides with the checked state
 * and widens while pressed, plus an optional lens render effect over the knob. Switch turns
 * checked and press state into two spring-animated values, progress and stretch. Both the
 * graphicsLayer and the drawBehind pass feed these values into switchKnobMetrics, so the lens and
 * the painted knob always use the same bounds. rememberSwitchMetrics builds the LensRenderEffect
 * once per density for callers to pass into Switch, and a null effect leaves the knob with no
 * render effect. drawSwitch paints the track, rim, shadow and knob layers in a fixed order.
 */
package app.ui.glass

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import ge.devtool.app.ui.chrome.ConductorChromeTokens
import ge.devtool.app.ui.chrome.clipToShape
import ge.devtool.app.ui.chrome.drawBlurShadow

/**
 * The switch is stateless: the caller owns checked and must feed onCheckedChange back into it, and
 * the knob moves only once checked changes. When enabled is false, toggleable ignores taps, but
 * the switch draws with the same colors, since none of them depend on enabled.
 */
@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier,
    renderEffect: LensRenderEffect?,
    enabled: Boolean = true,
) {
    // toggleable reports presses through this shared source, which drives stretch; with indication
    // null the stretch is the only press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // This is read from the same interaction source as pressed, and it decides whether the
    // clipToShape modifier is added to the Box below.
    val focused by rememberFocusedState(interactionSource)
    // The spring is underdamped, so progress can briefly overshoot 0..1 and the knob can pass its
    // end positions.
    val progress by animateFloatAsState(
        targetValue = if (checked) 1f else 0f,
        animationSpec = spring(dampingRatio = Spring.DampingRatioLowBouncy, stiffness = 500f),
        label = "knob",
    )
    // Pressing widens the knob to 1.3 times its height. With a damping ratio of 0.6, the spring
    // can overshoot a little past 1.3 on press and below 1 on release.
    val stretch by animateFloatAsState(
        targetValue = if (pressed) 1.3f else 1f,
        animationSpec = spring(dampingRatio = 0.6f, stiffness = 600f),
        label = "stretch",
    )
    val glass = ConductorChromeTokens.glassStyle
    // When checked, the track fades to the primary token at 88% alpha. When unchecked, it uses the
    // glass control color. This fade runs on the default animateColorAsState spec, separate from
    // the knob's spring.
    val trackColor by animateColorAsState(
        targetValue = if (checked) ConductorChromeTokens.primary.copy(alpha = 0.88f) else glass.control,
        label = "track",
    )
    // A new SwitchColors is built on every recomposition, and the drawBehind lambda captures it,
    // so the animated track color reaches the draw pass frame by frame.
    val colors = SwitchColors(trackColor, glass.rim, glass.lensBody, glass.shadow)
    Box(
        modifier = modifier
            .width(42.dp)
            .height(24.dp)
            .toggleable(
                value = checked,
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Switch,
                onValueChange = onCheckedChange,
            )
            .then(
                if (focused) {
                    // clipToShape forwards to shapedBorder, so focus adds a circle-shaped border
                    // around the switch.
                    Modifier.clipToShape(CircleShape)
                } else {
                    Modifier
                }
            )
            .graphicsLayer {
                // Uses the same metrics function as drawSwitch, so the lens region lines up with
                // the drawn knob.
                val knob = switchKnobMetrics(size, progress, stretch)
                // Half the knob height gives a fully rounded capsule, matching the corner radius
                // that drawSwitch uses. For example, a 19dp knob gets a 9.5dp radius, and the next
                // argument, 34% of the height, comes to about 6.5dp.
                val shapeRadius = knob.size.height / 2f
                // The lens effect is applied to the knob area only.
                this.renderEffect = renderEffect?.render(
                    knob.offset,
                    knob.size,
                    shapeRadius,
                    knob.size.height * 0.34f,
                    1.15f,
                    restOffset,
                )
            }
            .drawBehind {
                // The animated values are read inside this draw lambda, so each animation frame
                // reaches the painted switch through a redraw.
                drawSwitch(
                    progress = progress,
                    stretch = stretch,
                    colors = colors,
                )
            },
    )
}

@Composable
fun rememberSwitchMetrics(): LensRenderEffect? {
    // Only the density value is used, not font scale.
    val density = LocalDensity.current
    // Keyed on the density value, so the effect is rebuilt when density changes.
    return remember(density.density) {
        LensRenderEffect.create(density.density)
    }
}

// Knob bounds inside the track: it slides with progress and widens with stretch.
private fun Density.switchKnobMetrics(
    size: Size,
    progress: Float,
    stretch: Float,
): KnobBounds {
    // With the 42dp x 24dp track, the knob is 19dp square at rest and slides 18dp (x from 2.5dp to
    // 20.5dp); pressed (stretch 1.3) it is 24.7dp wide and travel shrinks to 12.3dp, so it stays
    // inside the track.
    val padPx = 2.5.dp.toPx()
    val knobSize = size.height - padPx * 2
    val expandedWidth = knobSize * stretch
    // travel is the width left after both pads and the widened knob. At progress 1, the knob's
    // right edge sits exactly one pad from the track's right edge, and an overshooting progress
    // pushes it a little past that point.
    val travel = size.width - padPx * 2 - expandedWidth
    return KnobBounds(
        Offset(padPx + progress * travel, padPx),
        Size(expandedWidth, knobSize),
    )
}

private fun DrawScope.drawSwitch(
    progress: Float,
    stretch: Float,
    colors: SwitchColors,
) {
    // Half the track height rounds the ends into full semicircles, which gives a 12dp radius for
    // the 24dp track.
    val trackRadius = CornerRadius(size.height / 2f, size.height / 2f)
    drawRoundRect(color = colors.track, cornerRadius = trackRadius)
    // The rim stroke is drawn after the fill so it stays visible over the track colour.
    drawRoundRect(
        color = colors.rim,
        cornerRadius = trackRadius,
        style = Stroke(width = 1.dp.toPx()),
    )
    // This is the same call as in the graphicsLayer, so the painted knob and the lens region share
    // one set of bounds.
    val knob = switchKnobMetrics(size, progress, stretch)
    val radius = CornerRadius(knob.size.height / 2f, knob.size.height / 2f)
    // The path exists only to clip the shadow. The visible knob is drawn with drawRoundRect
    // further down.
    val knobPath = Path().apply {
        addRoundRect(
            RoundRect(
                left = knob.offset.x,
                top = knob.offset.y,
                right = knob.offset.x + knob.size.width,
                bottom = knob.offset.y + knob.size.height,
                cornerRadius = radius,
            )
        )
    }
    // The shadow is drawn only outside the knob.
    clipPath(knobPath, ClipOp.Difference) {
        // The shadow takes the knob's own bounds and radius. Because the knob area is clipped out,
        // only the blur that spreads past the knob's edge shows on the track.
        drawBlurShadow(
            this,
            knob.offset,
            knob.size,
            radius,
            colors.shadow,
            2,
        )
    }
    // This white layer is drawn before the knob fill so the fill lies on top of it.
    drawRoundRect(
        color = Color.White.copy(alpha = 0.38f),
        topLeft = knob.offset,
        size = knob.size,
        cornerRadius = radius,
    )
    // colors.knob comes from glass.lensBody, and it is drawn last so it covers the white layer
    // beneath it.
    drawRoundRect(
        color = colors.knob,
        topLeft = knob.offset,
        size = knob.size,
        cornerRadius = radius,
    )
}
