/*
 * Checks that BackdropTheme.Theme picks the palette named for each combination of dark,
 * medium-contrast and high-contrast flags, and that ConductorChromeTokens, GlassFills, the active
 * glass tone and colorState follow it. readUnderThemes composes once and then switches a state
 * that holds the flags. Every combination is therefore read in the same composition, and afterEach
 * can check the globals between switches. The other tests check the token flags for each palette,
 * the hex and dimension maps of ChromeThemeExporter, and which ThemeMode values count as glass
 * styles.
 */
package app.ui.glass

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import ge.devtool.app.ui.chrome.ConductorChromeTokens
import ge.devtool.app.ui.chrome.GlassFills
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

class ThemePalettesTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * A data class, so that combos.first can find a palette by equal flags.
     */
    private data class Flags(val dark: Boolean, val medium: Boolean, val high: Boolean)

    // Every flag combination and the palette the Theme's `when` names for it.
    private val combos = listOf(
        Flags(false, false, false) to lightColors,
        Flags(true, false, false) to darkColors,
        Flags(true, true, false) to darkMediumContrast,
        Flags(false, true, false) to lightMediumContrast,
        Flags(true, false, true) to darkHighContrast,
        Flags(false, false, true) to lightHighContrast,
        Flags(true, true, true) to darkHighContrast,
        Flags(false, true, true) to lightHighContrast,
    )

    /** Composes [read] inside a Theme (after [outside]) and gives its value for each of [flags] in turn, after [afterEach]. */
    private fun <T> readUnderThemes(
        flags: List<Flags>,
        afterEach: (Flags) -> Unit = {},
        outside: @Composable () -> Unit = {},
        read: @Composable () -> T,
    ): List<T?> {
        // It starts at the first flags, so the first composition already reads a listed
        // combination, and later writes recompose Theme in place.
        var current by mutableStateOf(flags.first())
        // seen holds the last value that read returned, and stays null only if read never ran.
        var seen: T? = null
        rule.setContent {
            outside()
            BackdropTheme.Theme(current.dark, current.medium, current.high) { seen = read() }
        }
        return flags.map { f ->
            rule.runOnIdle { current = f }
            rule.waitForIdle()
            afterEach(f)
            seen
        }
    }

    @Composable
    private fun colorTokens(): List<Color> = with(ConductorChromeTokens) {
        listOf(
            bg0, bg1, bg2, bg3, bg4, bg5, border, borderStrong, text, textDim, textMuted, textFaint,
            indigo, indigoDim, teal, pass, warn, fail, info, android, ios, accentBg, accentBorder,
            redBg, redBorder, amberBg, amberFg, line2, tint, panelSurface, panelBorder,
            surface, surfaceAlt, surfaceStrong,
        )
    } + with(ConductorChromeTokens.PillBg) {
        listOf(neutral, neutralFg, indigo, indigoFg, teal, tealFg, pass, passFg, fail, failFg, warn, warnFg, info, infoFg)
    }

    /**
     * This list is compared index by index with colorTokens, so both must keep the same order. The
     * surface, surfaceAlt and surfaceStrong tokens are expected to equal bg1, bg2 and bg3.
     */
    private fun paletteColors(p: ConductorPalette): List<Color> = with(p) {
        listOf(
            bg0, bg1, bg2, bg3, bg4, bg5, border, borderStrong, text, textDim, textMuted, textFaint,
            indigo, indigoDim, teal, pass, warn, fail, info, android, ios, accentBg, accentBorder,
            redBg, redBorder, amberBg, indigoBg, line2, tint, panelSurface, panelBorder,
            bg1, bg2, bg3,
            pill.neutralBg, pill.neutralFg, pill.indigoBg, pill.indigoFg, pill.tealBg, pill.tealFg,
            pill.passBg, pill.passFg, pill.failBg, pill.failFg, pill.warnBg, pill.warnFg,
            pill.infoBg, pill.infoFg,
        )
    }

    @Test
    fun themeProvidesTheNamedPaletteAndItsToneAndPrimary() {
        // These are known starting values: with colorState at magenta, any other colour read in
        // the first composition would mean Theme had written it during composition.
        GlassPalette.activeTone = GlassPalette.dark
        BackdropTheme.colorState.value = Color.Magenta
        var duringFirstComposition: Color? = null
        var tone = GlassPalette.dark
        // tone carries over between steps, so after a palette with no glass tone the expected tone
        // is the one from the last palette that had one. GlassFills.highlight is expected to equal
        // that tone's rim.
        val seen = readUnderThemes(combos.map { it.first }, afterEach = { f ->
            val palette = combos.first { it.first == f }.second
            // A palette without a glass tone leaves the active one as it was.
            tone = palette.glass ?: tone
            assertSame(tone, GlassPalette.activeTone)
            assertEquals(
                listOf(tone.card, tone.rim, tone.raised, tone.wash, tone.rim),
                listOf(GlassFills.card, GlassFills.rim, GlassFills.raised, GlassFills.wash, GlassFills.highlight),
            )
            assertEquals(palette.primary, BackdropTheme.colorState.value)
        }) {
            if (duringFirstComposition == null) duringFirstComposition = BackdropTheme.colorState.value
            BackdropTheme.currentPalette() to colorTokens()
        }
        // colorState is written after the composition, not during it.
        assertEquals(Color.Magenta, duringFirstComposition)
        combos.zip(seen).forEach { (combo, read) ->
            assertSame("palette for ${combo.first}", combo.second, read!!.first)
            // The palette must be the very instance named in combos, and the tokens read inside
            // Theme must equal its fields.
            assertEquals("tokens for ${combo.first}", paletteColors(combo.second), read.second)
        }
    }

    @Test
    fun tokenRulesFollowThePaletteInForce() {
        val white = Color.White
        val dark = BackdropTheme.colorDark
        // isLight, isGlass, isDark (the track flag), glassStyle, ContentColor
        val expected = listOf(
            listOf(true, false, false, GlassPalette.dark, white),
            listOf(false, false, false, GlassPalette.dark, dark),
            listOf(true, true, false, GlassPalette.light, white),
            listOf(false, false, true, GlassPalette.dark, BackdropTheme.colorMid),
            listOf(false, true, false, GlassPalette.dark, dark),
            listOf(true, false, true, GlassPalette.dark, white),
        )
        var outside: Color? = null
        // outside runs before Theme in the same content, so it reads ContentColor with no palette
        // provided.
        val seen = readUnderThemes(combos.take(6).map { it.first }, outside = { outside = ConductorChromeTokens.ContentColor }) {
            with(ConductorChromeTokens) { listOf(isLight(), isGlass(), isDark(), glassStyle, ContentColor) }
        }
        // Each row of expected is checked against the combination at the same index of combos. The
        // last two combinations repeat the high-contrast palettes and are left out.
        assertEquals(expected, seen)
        // Outside any Theme the tokens read the dark palette.
        assertEquals(dark, outside)
    }

    @Test
    fun exporterGivesTheFourPalettesAsHexMaps() {
        val palettes = ChromeThemeExporter.buildPalettes()
        assertEquals(setOf("dark", "light", "glass", "glass_dark"), palettes.keys)
        for (map in palettes.values) {
            // 37 colour fields of the palette and the 14 of its pill palette, flags and tone left out.
            assertEquals(51, map.size)
            assertEquals(14, map.keys.count { it.startsWith("pill.") })
            assertTrue(map.keys.containsAll(listOf("bg0", "primary", "pill.neutralBg", "pill.infoFg")))
            // Every value must be a '#' followed by exactly eight upper-case hex digits, so lower
            // case or a six-digit form fails.
            assertTrue(map.values.all { Regex("#[0-9A-F]{8}").matches(it) })
        }
        assertEquals("#FF0B0C10", palettes["dark"]!!["bg0"])
        assertEquals("#FFF3F6FD", palettes["light"]!!["pill.neutralBg"])
        // "glass" and "glass_dark" hold the two palettes that carry a glass tone; alpha comes first.
        assertEquals("#59FFFFFF", palettes["glass"]!!["tint"])
        assertEquals("#0FFFFFFF", palettes["glass_dark"]!!["tint"])

        val dims = ChromeThemeExporter.buildDimensions()
        // buildDimensions gives 18 named float values, and four of them are checked by value.
        assertEquals(18, dims.size)
        assertEquals(44f, dims["leftRailWidth"])
        assertEquals(608f, dims["inspectorWidth"])
        assertEquals(10f, dims["textXs"])
        assertEquals(14f, dims["textLg"])
    }

    @Test
    fun onlyTheTwoGlassModesAreGlassStyles() {
        // values() keeps declaration order, so GLASS must stay declared before GLASS_DARK for the
        // lists to match.
        assertEquals(listOf(ThemeMode.GLASS, ThemeMode.GLASS_DARK), ThemeMode.values().filter(::isGlassStyle))
    }
}
