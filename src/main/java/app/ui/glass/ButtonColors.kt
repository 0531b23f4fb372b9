package app.ui.glass

import androidx.compose.ui.graphics.Color

/**
 * borderColor defaults to Color.Transparent when a caller omits it.
 */
class ButtonColors(
    @get:JvmName("a")
    val variant: SurfaceStyle,
    @get:JvmName("b")
    val backgroundColor: Color,
    @get:JvmName("c")
    val contentColor: Color,
    @get:JvmName("d")
    val borderColor: Color = Color.Transparent,
)
