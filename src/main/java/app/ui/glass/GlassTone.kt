package app.ui.glass

import androidx.compose.ui.graphics.Color

/** One palette — every glass colour it needs. */
data class GlassTone(
    val base: Color,
    val pools: List<Color>,
    val star: Color,
    val card: Color,
    val rim: Color,
    val frost: Color,
    val raised: Color,
    val wash: Color,
    val bar: Color,
    val control: Color,
    val controlLine: Color,
    val tray: Color,
    val divider: Color,
    val lensBody: Color,
    val shadow: Color,
    val scrim: Color,
    val checkLine: Color,
)
