package app.ui.glass

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

import ge.devtool.app.ui.chrome.ConductorChromeTokens
import ge.devtool.app.ui.chrome.GlassFills
import ge.devtool.app.ui.chrome.glassLift
import ge.devtool.app.ui.chrome.trackedGlassFill

/**
 * A floating-pill surface matching the active look:
 *  - **Dark**: the content is only clipped to [shape].
 *  - **Glass**: the glass style's pill fill inside the glass rim; [tracked] layers the tracked
 *    glass fill into the surface.
 *  - **Light**: bg3 (bg1 when [altLight] is set) with a 1dp border.
 *  - otherwise: bg1 with a 1dp border.
 */
@Composable
fun Modifier.pillSurface(
    shape: Shape,
    tracked: Boolean = false,
    altLight: Boolean = false,
): Modifier {
    val t = ConductorChromeTokens
    // Dark draws no fill or border, so tracked and altLight have no effect in this look.
    if (t.isDark()) return this.clip(shape)
    val glass = t.isGlass()
    val fill =
        when {
            glass -> t.glassStyle.control
            // This must stay above the plain isLight branch, because when takes the first match.
            t.isLight() && altLight -> t.bg1
            t.isLight() -> t.bg3
            else -> t.bg1
        }
    val rim = if (glass) GlassFills.rim else t.border
    // Clip comes first so the fill follows the shape, and the border comes last so the 1dp rim
    // draws over the fill.
    return this
        .clip(shape)
        .then(if (tracked && glass) Modifier.trackedGlassFill() else Modifier)
        .background(fill)
        .border(1.dp, rim, shape)
}

/** The nav divider color under the sidebar header, per look. */
@Composable
fun getNavDivider(): Color =
    when {
        ConductorChromeTokens.isGlass() -> ConductorChromeTokens.glassStyle.divider
        ConductorChromeTokens.isLight() -> Color(0xFFC9D5F2)
        else -> Color(0xFF2A303B)
    }

/**
 * A small card surface matching the active look, the card-sized sibling of [pillSurface]:
 *  - **Glass**: the shared glass lift with a drawn sheen and a tinted 1dp rim.
 *  - **Light**: a 1dp shadow under a bg1 body with a 1dp border.
 *  - otherwise: a flat bg4 surface.
 */
@Composable
fun Modifier.cardSurface(shape: Shape): Modifier {
    val t = ConductorChromeTokens
    return when {
        t.isGlass() -> {
            val tint = t.glassStyle.raised
            // glassLift is applied before clip, so the clip does not cut it to the shape.
            this
                .glassLift(shape)
                .clip(shape)
                .drawBehind { drawCardSheen(tint) }
                .border(1.dp, CardRim, shape)
        }
        // The shadow is placed before clip so it can draw outside the clipped body.
        t.isLight() ->
            this
                .shadow(1.dp, shape, ambientColor = CardShadow, spotColor = CardShadow)
                .clip(shape)
                .background(t.bg1)
                .border(1.dp, t.border, shape)
        else ->
            this
                .clip(shape)
                .background(t.bg4)
    }
}

/**
 * Glass card sheen: a vertical wash from [tint] over the whole body, a short fade that deepens
 * the bottom edge, and a bright hairline along the top edge.
 */
private fun DrawScope.drawCardSheen(tint: Color) {
    drawRect(
        brush =
            Brush.verticalGradient(
                0f to tint,
                0.6f to Color(0x0D2F5BEA),
                1f to Color(0x1A2F5BEA),
            ),
    )
    // Bottom fade: 10dp high, but never more than half the height.
    val fade = 10.dp.toPx().coerceAtMost(size.height / 2)
    // Worked example: at density 2 the fade is 20px, but on a 30px-tall card it is capped at 15px
    // and spans y from 15 to 30.
    drawRect(
        brush =
            Brush.verticalGradient(
                0f to Color.Transparent,
                1f to Color(0x382F5BEA),
                startY = size.height - fade,
                endY = size.height,
            ),
        topLeft = Offset(0f, size.height - fade),
        size = Size(size.width, fade),
    )
    // Top hairline, inset from both ends by a third of the height.
    val stroke = 1.dp.toPx()
    val inset = size.height / 3
    // A line at y = stroke with width stroke spans half a stroke to one and a half strokes, so it
    // stays inside the clip. Worked example: at height 48px it runs from x = 16 to width minus 16.
    drawLine(
        color = Color(0xF2FFFFFF),
        start = Offset(inset, stroke),
        end = Offset(size.width - inset, stroke),
        strokeWidth = stroke,
    )
}

/** Rim color of the glass card surface. */
private val CardRim = Color(0x1F2F5BEA)

/** Ambient and spot shadow color of the light card surface. */
private val CardShadow = Color(0x5514286A)
