/*
 * Supplies the panel fills and raised lifts for each chrome theme. On glass themes,
 * trackedGlassFill records each panel's position in the root window and draws one shared
 * window-sized backdrop of base colour, three glow pools and stars, shifted by that position
 * through drawGlassSurface and drawGlowBlob, so neighbouring panels show one continuous scene.
 * frostedGlassFill draws the same backdrop fitted to the surface alone, then a frost wash over it.
 * glassLift and floatingLift add a lift: on glass themes a blurred, downward-shifted outline drawn
 * only outside the shape, on other themes Material elevation. The theme checks and tone reads
 * happen when the modifier is built, so a theme change shows on recomposition.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.asSkiaPath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.skiaCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import app.ui.glass.BackdropPlace
import app.ui.glass.GlassTone
import app.ui.glass.StarField
import app.ui.glass.GlassPalette.activeTone
import app.ui.glass.shimmerSweep
import org.jetbrains.skia.FilterBlurMode
import org.jetbrains.skia.MaskFilter
import org.jetbrains.skia.Paint

/**
 * Panel fill by theme: tracked glass on the glass themes, the [ConductorChromeTokens.bg0] fill with a
 * shimmer sweep on dark themes, and the plain [ConductorChromeTokens.bg0] fill otherwise.
 */
@Composable
fun Modifier.chromeFill(): Modifier = when {
    // Glass is tested before dark, and when takes the first match, so a theme that reports both
    // gets the tracked glass fill.
    ConductorChromeTokens.isGlass() -> trackedGlassFill()
    ConductorChromeTokens.isDark() -> shimmerSweep(background(ConductorChromeTokens.bg0))
    else -> background(ConductorChromeTokens.bg0)
}

/**
 * Tracks the surface's live on-screen [BackdropPlace] and paints the window-sized glass backdrop
 * shifted to it; until the place is known, only the tone's base colour is drawn.
 */
@Composable
fun Modifier.trackedGlassFill(): Modifier {
    // Starts null, so the first frame draws only the base colour. remember keeps the last known
    // place per call site across recompositions.
    var place by remember { mutableStateOf<BackdropPlace?>(null) }
    // glassStyle is read during composition, so the draw lambda uses the tone from the latest
    // recomposition, not a per-frame lookup.
    val tone = ConductorChromeTokens.glassStyle
    return this
        .onGloballyPositioned { coords ->
            val root = coords.findRootCoordinates()
            // The origin is in root coordinates and the size is the root's, so the backdrop is
            // laid out for the whole window, not this panel.
            val next = BackdropPlace(
                origin = root.localPositionOf(coords, Offset.Zero),
                window = root.size.toSize(),
            )
            // Writing only on change matters because each write invalidates the draw and layout
            // runs often; an equal place must not trigger another redraw.
            if (next != place) place = next
        }
        .drawBehind {
            // Copied to a local because the delegated state property cannot be smart-cast after
            // the null check.
            val current = place
            if (current == null) {
                drawRect(tone.base)
            } else {
                drawGlassSurface(tone, current.window, current.origin)
            }
        }
}

/** One frosted-glass layer: the glow backdrop sized to this surface, washed in the tone's frost. */
fun Modifier.frostedGlassFill(): Modifier {
    val tone = activeTone // read once, outside the draw lambda
    return this.drawBehind {
        // With a zero origin and the surface's own size, the backdrop fits this surface alone, so
        // its glows do not line up with neighbouring surfaces.
        drawGlassSurface(tone, size, origin = Offset.Zero)
        // The frost is drawn after the backdrop, so it washes over the glows and stars as well as
        // the base.
        drawRect(tone.frost)
    }
}

/**
 * Paints the glass backdrop laid out over [size], shifted by [origin] and clipped to this surface:
 * the tone's base, three radial glow pools and the star field.
 */
private fun DrawScope.drawGlassSurface(
    tone: GlassTone,
    size: Size,
    origin: Offset,
) {
    // Clipping to the drawing bounds keeps the glows and stars shifted from elsewhere in the
    // window inside this surface.
    clipRect {
        // The base is drawn before the translate, so it fills the whole clipped surface unshifted.
        // Only the glows and stars move with the window origin.
        drawRect(tone.base)
        // Shifting by minus the surface's window origin puts every tracked panel on one shared
        // window-sized backdrop, so glows continue across panel edges.
        translate(left = -origin.x, top = -origin.y) {
            // The tone must supply at least three pools, or indexing throws.
            drawGlowBlob(size, tone.pools[0], 0.12f, 0.18f, 0.42f, 0.55f)
            drawGlowBlob(size, tone.pools[1], 0.88f, 0.82f, 0.38f, 0.5f)
            drawGlowBlob(size, tone.pools[2], 0.62f, 0.06f, 0.34f, 0.42f)
            // Star x and y are fractions of the backdrop size, so x 0.5 lands at the window's
            // horizontal middle. radiusDp is converted with the current density.
            for (star in StarField.INSTANCE.stars) {
                // The star's own colour alpha is scaled by its average alpha, so 0.8 and 0.5 give
                // 0.4.
                drawCircle(
                    color = tone.star.copy(alpha = tone.star.alpha * star.averageAlpha),
                    radius = star.radiusDp.dp.toPx(),
                    center = Offset(star.x * size.width, star.y * size.height),
                )
            }
        }
    }
}

/**
 * One elliptical radial glow; the centre and the horizontal/vertical radii are fractions of
 * [size]'s width and height.
 */
private fun DrawScope.drawGlowBlob(
    size: Size,
    color: Color,
    centerX: Float,
    centerY: Float,
    radiusX: Float,
    radiusY: Float,
) {
    // Example: on a 1000 by 600 backdrop, centre fractions 0.12 and 0.18 with radii 0.42 and 0.55
    // give a centre of (120, 108), a 420px circle and scaleY 330 / 420 ≈ 0.79.
    val center = Offset(size.width * centerX, size.height * centerY)
    val radius = size.width * radiusX
    // A circle of the horizontal radius, stretched vertically about its centre to the vertical radius.
    scale(scaleX = 1f, scaleY = size.height * radiusY / radius, pivot = center) {
        // The gradient is fully transparent from 70% of the radius outward, so the outer ring of
        // the circle adds no colour.
        drawCircle(
            brush = Brush.radialGradient(
                0f to color,
                0.7f to Color.Transparent,
                center = center,
                radius = radius,
            ),
            radius = radius,
            center = center,
        )
    }
}

/**
 * A raised glass panel's lift: a blurred copy of the [shape]'s outline in [shadowColor], offset
 * down and clipped to outside the shape, so only the ring around the panel shows.
 */
private fun DrawScope.drawLiftShadow(
    shape: Shape,
    shadowColor: Color,
) {
    val shadowPath = Path()
    // The outline is rebuilt from the current size and layout direction on every draw, so the
    // shadow follows the panel's actual shape after a resize.
    val shadowOutline = shape.createOutline(size, layoutDirection, this)
    shadowPath.addOutline(shadowOutline)

    // Blur and offset are fixed in dp and converted with the draw scope's density, so the shadow
    // looks the same on any screen.
    val blurRadius = 10.dp.toPx()
    val offsetY = 6.dp.toPx()

    // Clipping away the shape's own area keeps the shadow from showing through translucent glass
    // above it.
    clipPath(shadowPath, ClipOp.Difference) {
        // The blur comes from a Skia mask filter on a Skia Paint, so this path is drawn on the
        // underlying Skia canvas, not through DrawScope.
        val canvas = drawContext.canvas
        val paint = Paint().apply {
            this.color = shadowColor.toArgb()
            this.maskFilter = MaskFilter.makeBlur(
                FilterBlurMode.NORMAL,
                blurRadius,
            )
        }

        // Save and restore keep the downward translate from leaking into later drawing on the
        // shared canvas.
        canvas.skiaCanvas.save()
        canvas.skiaCanvas.translate(0f, offsetY)
        canvas.skiaCanvas.drawPath(shadowPath.asSkiaPath(), paint)
        canvas.skiaCanvas.restore()
    }
}

/**
 * The raised lift for one panel: on the glass themes ([ConductorChromeTokens.isGlass]) the tone's
 * lift shadow ([drawLiftShadow]); on every other theme no lift at all.
 */
@Composable
fun Modifier.glassLift(shape: Shape): Modifier =
    if (ConductorChromeTokens.isGlass()) {
        // The shadow colour is read once, during composition. The draw lambda captures it together
        // with shape.
        val shadowColor = ConductorChromeTokens.glassStyle.shadow
        drawBehind { drawLiftShadow(shape, shadowColor) }
    } else this

/**
 * A floating raised surface's lift: on the glass themes a [glassLift]; elsewhere Material [shadow]
 * elevation with clipping turned off.
 */
@Composable
fun Modifier.floatingLift(shape: Shape, elevation: Dp): Modifier =
    if (ConductorChromeTokens.isGlass()) {
        // On glass themes the elevation argument is ignored; the lift always uses drawLiftShadow's
        // fixed 10dp blur and 6dp offset.
        this.glassLift(shape)
    } else {
        // With clip off, children may draw outside the shape.
        this.shadow(
            elevation = elevation,
            shape = shape,
            clip = false,
            ambientColor = Color.Black.copy(alpha = 0.18f),
            spotColor = Color.Black.copy(alpha = 0.32f),
        )
    }
