package app.ui.glass

import androidx.compose.ui.graphics.Color

/**
 * Color palette for the app's surfaces, text, accents and glass panels.
 */
data class ConductorPalette(
    // Surfaces
    val bg0: Color,
    val bg1: Color,
    val bg2: Color,
    val bg3: Color,
    val bg4: Color,
    val bg5: Color,
    val border: Color,
    val borderStrong: Color,
    // Text
    val text: Color,
    val textDim: Color,
    val textMuted: Color,
    val textFaint: Color,
    // Accents
    val indigo: Color,
    val indigoDim: Color,
    val teal: Color,
    val tealDim: Color,
    val pass: Color,
    val warn: Color,
    val fail: Color,
    val info: Color,
    val android: Color,
    val ios: Color,
    val projectCategoryUnits: Color,
    val projectCategoryScenarios: Color,
    val projectCategoryChains: Color,
    // Slot colors
    val accentBg: Color,
    val accentBorder: Color,
    val redBg: Color,
    val redBorder: Color,
    val amberBg: Color,
    val indigoBg: Color,
    // Lines + hover surfaces
    val line2: Color,
    val tint: Color,
    // Panel surfaces
    val panelSurface: Color,
    val pageSurface: Color,
    val panelBorder: Color,
    val pill: PillPalette,
    // Whether this palette represents a light surface.
    val light: Boolean = true,
    // Glass tone for this surface's frosted panels; `null` when it has none.
    val glass: GlassTone? = null,
    // Primary tint color.
    val primary: Color = BackdropTheme.colorLight,
    // Whether this surface is a Track rather than a Panel.
    val track: Boolean = false,
)
