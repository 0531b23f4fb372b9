package app.ui.glass

import androidx.compose.ui.graphics.Color

/**
 * A pill color palette: the `*Bg` chip fill and the `*Fg` ink for each accent role —
 * neutral, indigo, teal, pass/fail/warn/info.
 */
data class PillPalette(
    val neutralBg: Color,
    val neutralFg: Color,
    val indigoBg: Color,
    val indigoFg: Color,
    val tealBg: Color,
    val tealFg: Color,
    val passBg: Color,
    val passFg: Color,
    val failBg: Color,
    val failFg: Color,
    val warnBg: Color,
    val warnFg: Color,
    val infoBg: Color,
    val infoFg: Color,
)
