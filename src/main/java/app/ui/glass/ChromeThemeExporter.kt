/*
 * Exports four named color palettes and a set of size tokens as plain maps. buildPalettes passes
 * each palette through paletteMap, which reads its color fields and its pill's color fields by
 * reflection and writes each one as an eight-digit ARGB hex string. buildDimensions copies token
 * Dp values out as floats. Each call builds fresh maps and keeps no state.
 */
package app.ui.glass

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import ge.devtool.app.ui.chrome.ConductorChromeTokens

object ChromeThemeExporter {
    /**
     * Each value maps a field name, or pill.<field> for pill colors, to its hex string.
     */
    fun buildPalettes(): Map<String, Map<String, String>> = mapOf(
        "dark" to paletteMap(darkColors),
        "light" to paletteMap(lightColors),
        "glass" to paletteMap(darkMediumContrast),
        "glass_dark" to paletteMap(darkHighContrast),
    )

    /**
     * Each value is the token's raw Dp value in dp units, with no conversion to pixels.
     */
    fun buildDimensions(): Map<String, Float> = mapOf(
        "leftRailWidth" to ConductorChromeTokens.TouchTargetSize.value,
        "topRailHeight" to ConductorChromeTokens.ControlHeight.value,
        "commandBarHeight" to ConductorChromeTokens.LargeControlHeight.value,
        "statusBarHeight" to ConductorChromeTokens.IconSize.value,
        "editorTabsStripHeight" to ConductorChromeTokens.ButtonSize.value,
        "editorToolbarHeight" to ConductorChromeTokens.ToolbarHeight.value,
        "runConsoleCollapsedHeight" to ConductorChromeTokens.BadgeHeight.value,
        "runConsoleExpandedHeight" to ConductorChromeTokens.SidebarWidth.value,
        "inspectorWidth" to ConductorChromeTokens.ContentMaxWidth.value,
        "inspectorWidthCompact" to ConductorChromeTokens.DialogWidth.value,
        "commandsPanelWidth" to ConductorChromeTokens.PanelWidth.value,
        "commandsPanelWidthCompact" to ConductorChromeTokens.DrawerWidth.value,
        "projectColumnWidth" to ConductorChromeTokens.PopoverWidth.value,
        "textXs" to ConductorChromeTokens.TextSizeXxs.value,
        "textSm" to ConductorChromeTokens.TextSizeXs.value,
        "textBase" to ConductorChromeTokens.TextSizeSm.value,
        "textMd" to ConductorChromeTokens.TextSizeMd.value,
        "textLg" to ConductorChromeTokens.TextSizeLg.value,
    )

    /**
     * Top-level fields keep their bare names and pill fields get the pill. prefix, so the two sets
     * cannot overwrite each other in one map.
     */
    private fun paletteMap(palette: ConductorPalette): Map<String, String> =
        buildMap {
            putAll(colorFields(palette, ""))
            putAll(colorFields(palette.pill, "pill."))
        }

    // Reads every packed-color (long) field of target via reflection, keyed by prefix + field name.
    private fun colorFields(target: Any, prefix: String): Map<String, String> =
        target.javaClass.declaredFields
            .filter { it.type == java.lang.Long.TYPE }
            .onEach { it.isAccessible = true }
            .associate { field ->
                "$prefix${field.name}" to formatHex(
                    Color(field.getLong(target).toULong())
                )
            }

    /**
     * toArgb puts alpha first, so opaque white prints as #FFFFFFFF, and a negative Int still
     * prints as eight hex digits.
     */
    private fun formatHex(color: Color): String =
        "#%08X".format(color.toArgb())
}
