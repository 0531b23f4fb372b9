package app.ui.glass

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import ge.devtool.app.ui.chrome.ConductorChromeTokens

/**
 * Exports the chrome palettes and dimensions as plain string and float maps, so they can be read
 * without Compose types.
 */
object ChromeThemeExporter {
    fun buildPalettes(): Map<String, Map<String, String>> = mapOf(
        "dark" to paletteMap(ThemePalettes.darkColors),
        "light" to paletteMap(ThemePalettes.lightColors),
        "glass" to paletteMap(ThemePalettes.lightMediumContrast),
        "glass_dark" to paletteMap(ThemePalettes.darkMediumContrast),
    )

    /**
     * Values are raw dp numbers from each token's Dp, e.g. 40.dp exports as 40.0. Keys keep their
     * own names rather than the token names.
     */
    fun buildDimensions(): Map<String, Float> = mapOf(
        "leftRailWidth" to ConductorChromeTokens.touchTargetSize.value,
        "topRailHeight" to ConductorChromeTokens.controlHeight.value,
        "commandBarHeight" to ConductorChromeTokens.largeControlHeight.value,
        "statusBarHeight" to ConductorChromeTokens.iconSize.value,
        "editorTabsStripHeight" to ConductorChromeTokens.buttonSize.value,
        "editorToolbarHeight" to ConductorChromeTokens.toolbarHeight.value,
        "runConsoleCollapsedHeight" to ConductorChromeTokens.badgeHeight.value,
        "runConsoleExpandedHeight" to ConductorChromeTokens.sidebarWidth.value,
        "inspectorWidth" to ConductorChromeTokens.contentMaxWidth.value,
        "inspectorWidthCompact" to ConductorChromeTokens.dialogWidth.value,
        "commandsPanelWidth" to ConductorChromeTokens.panelWidth.value,
        "commandsPanelWidthCompact" to ConductorChromeTokens.drawerWidth.value,
        "projectColumnWidth" to ConductorChromeTokens.popoverWidth.value,
        "textXs" to ConductorChromeTokens.textSizeXxs.value,
        "textSm" to ConductorChromeTokens.textSizeXs.value,
        "textBase" to ConductorChromeTokens.textSizeSm.value,
        "textMd" to ConductorChromeTokens.textSizeMd.value,
        "textLg" to ConductorChromeTokens.textSizeLg.value,
    )

    /**
     * Pill colors get the "pill." prefix so they cannot overwrite a top-level field that has the
     * same name.
     */
    private fun paletteMap(bp: BackdropPalette): Map<String, String> =
        buildMap {
            putAll(colorFields(bp, ""))
            putAll(colorFields(bp.pill(), "pill."))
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
     * toArgb puts alpha first. %08X prints a negative Int as eight unsigned hex digits, e.g.
     * opaque red becomes "#FFFF0000".
     */
    private fun formatHex(color: Color): String =
        "#%08X".format(color.toArgb())
}
