/*
 * Shared modifiers and a text style for the chrome: indigo borders, an Escape key handler that
 * dismisses, a tint for highlighted rows, a dashed outline, and text without extra line spacing.
 * roundedBorder wraps shapedBorder, which strokes at borderWidth in the indigo token.
 * escapeToDismiss makes its own node focusable and previews key events, so Escape reaches it only
 * while focus is on that node or inside it. The dashed border is drawn in the draw phase, so it
 * never changes layout size.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * The stroke width of every border drawn by shapedBorder and roundedBorder.
 */
internal val borderWidth = 2.dp

private val indicatorSize = 24.dp

/** The small corner radius of [withSpacing]'s border. */
val RadiusSm = 4.dp

/**
 * The smallest size a chrome element takes, tied to the 24dp indicator size so that both change
 * together.
 */
internal fun minimumChromeSize(): Dp = indicatorSize

@Composable
internal fun Modifier.roundedBorder(radius: Dp = RadiusSm): Modifier =
    shapedBorder(RoundedCornerShape(radius))

/**
 * Accepts any Shape, so outlines that are not rounded rectangles get the same width and colour.
 */
@Composable
internal fun Modifier.shapedBorder(shape: Shape): Modifier =
    border(borderWidth, ConductorChromeTokens.indigo, shape)

@Composable
fun Modifier.escapeToDismiss(autoFocus: Boolean = true, onDismiss: () -> Unit): Modifier {
    // Remembered so that the requester attached below and the one the effect calls stay the same
    // instance across recompositions.
    val focusRequester = remember { FocusRequester() }
    if (autoFocus) {
        // Focus is requested once on first composition; runCatching keeps a failed request from
        // crashing the effect.
        LaunchedEffect(Unit) { runCatching { focusRequester.requestFocus() } }
    }
    // Keyed on onDismiss so the handler never calls a stale callback.
    val handler = remember(onDismiss) {
        { event: KeyEvent ->
            if (event.type == KeyEventType.KeyDown && event.key == Key.Escape) {
                // Only KeyDown counts, so one Escape press dismisses once, not again on KeyUp.
                onDismiss()
                // Returning true consumes Escape; other keys pass through to children.
                true
            } else {
                // Unhandled keys return false, so they keep travelling to the focused child.
                false
            }
        }
    }
    // The requester must precede focusable() so it attaches to this focus target, and the preview
    // handler sees Escape before focused children do.
    return focusRequester(focusRequester)
        .focusable()
        .onPreviewKeyEvent(handler)
}

/**
 * Line height equals font size and both trims remove the extra space above the first line and
 * below the last.
 */
fun tightTextStyle(
    fontSize: TextUnit,
    fontWeight: FontWeight = FontWeight.Normal,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    fontFamily: FontFamily? = null,
): TextStyle =
    TextStyle(
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        lineHeight = fontSize,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.Both,
        ),
    )

/**
 * Indigo at 8% alpha gives a faint tint. When the row is not highlighted, the modifier is returned
 * unchanged.
 */
@Composable
internal fun Modifier.highlightBackground(highlighted: Boolean): Modifier =
    if (highlighted) background(ConductorChromeTokens.indigo.copy(alpha = 0.08f)) else this

@Composable
fun getRunningNameColor(): Color = ConductorChromeTokens.indigo

/**
 * Strokes a dashed line along the shape's outline on top of the content. It only draws, so it adds
 * no padding and takes no space from layout.
 */
fun Modifier.dashedBorder(
    color: Color,
    shape: Shape,
    strokeWidth: Dp = 1.dp,
) = this.then(
    Modifier.drawWithCache {
        // Rebuilt only when size or layout direction changes, not on every frame.
        val outline = shape.createOutline(size, layoutDirection, this)
        // The outline becomes a Path so that rounded and generic shapes alike can be stroked with
        // a dash effect.
        val path = Path().apply { addOutline(outline) }
        // Dash 4px and gap 3px are in pixels, so the pattern does not scale with density.
        val pathEffect = PathEffect.dashPathEffect(floatArrayOf(4f, 3f), 0f)
        onDrawWithContent {
            // The stroke is drawn after the content so it stays on top.
            drawContent()
            drawPath(
                path,
                color,
                style = Stroke(width = strokeWidth.toPx(), pathEffect = pathEffect),
            )
        }
    },
)
