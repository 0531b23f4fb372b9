/*
 * Bundles a surface style with background, content and border colors; the border defaults to
 * transparent unless one is given.
 */
package app.ui.glass

import androidx.compose.ui.graphics.Color

class ButtonColors(
    @get:JvmName("getVariant")
    val variant: SurfaceStyle,
    @get:JvmName("getBackgroundColor")
    val backgroundColor: Color,
    @get:JvmName("getContentColor")
    val contentColor: Color,
    @get:JvmName("getBorderColor")
    val borderColor: Color = Color.Transparent,
)
