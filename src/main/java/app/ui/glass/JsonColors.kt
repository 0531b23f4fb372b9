package app.ui.glass

import androidx.compose.ui.graphics.Color

/** Span colours for each kind of JSON token. */
data class JsonColors(
    val key: Color,
    val string: Color,
    val number: Color,
    val literal: Color,
    val structural: Color,
)
