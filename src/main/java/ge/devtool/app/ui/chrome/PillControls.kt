/*
 * Colours and modifiers for input-like controls that change with the theme: fill and line read the
 * glass style when isGlass() is true, and plain tokens otherwise. pillControl and inputBorderBrush
 * both read these getters, so a theme switch recolours every pill and every idle input border
 * together.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp

/** Fill and outline of the input-like controls (fields, pills, the slider track), per theme. */
object PillControls {
    /**
     * ReadOnlyComposable because it only reads composition state, so read-only composables such as
     * inputBorderBrush can call it.
     */
    val fill: Color
        @Composable @ReadOnlyComposable get() =
            if (ConductorChromeTokens.isGlass()) ConductorChromeTokens.glassStyle.control else ConductorChromeTokens.bg1

    val line: Color
        @Composable @ReadOnlyComposable get() =
            if (ConductorChromeTokens.isGlass()) ConductorChromeTokens.glassStyle.controlLine else ConductorChromeTokens.borderStrong
}

/** Dresses a control as a pill: fully rounded, filled and outlined like an input. */
@Composable
fun Modifier.pillControl(): Modifier =
    clip(CircleShape)
        .background(PillControls.fill)
        .border(1.dp, PillControls.line, CircleShape)

/** An input's border: the fail colour on error, else indigo while focused, else the control line. */
@Composable
@ReadOnlyComposable
fun inputBorderBrush(isError: Boolean, focused: Boolean): Brush =
    SolidColor(
        when {
            // The order of the branches sets priority: an input that is both in error and focused
            // shows the fail colour.
            isError -> ConductorChromeTokens.fail
            focused -> ConductorChromeTokens.indigo
            else -> PillControls.line
        },
    )
