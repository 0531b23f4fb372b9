/*
 * Picks a palette from the dark and contrast flags, provides it to the content through a static
 * composition local, and copies its primary color into a shared observable state after
 * composition. Outside any Theme, currentPalette returns darkColors.
 */
package app.ui.glass

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

object BackdropTheme {
    val colorDark: Color = Color(0xFF1E1F22)
    val colorMid: Color = Color(0xFF1F1F24)
    val colorLight: Color = Color(0xFF2F5BEA)

    /**
     * Starts as colorLight until a Theme composition applies its palette's primary.
     */
    val colorState: MutableState<Color> = mutableStateOf(colorLight)

    /**
     * Static: changing the provided palette recomposes all Theme content.
     */
    private val palette = staticCompositionLocalOf { defaultPalette() }

    @Composable
    @ReadOnlyComposable
    private fun getPalette(): ConductorPalette {
        return palette.current
    }

    @Composable
    @ReadOnlyComposable
    fun currentPalette(): ConductorPalette {
        return getPalette()
    }

    @Composable
    fun Theme(
        darkTheme: Boolean,
        mediumContrast: Boolean,
        highContrast: Boolean,
        content: @Composable () -> Unit
    ) {
        // High contrast wins over medium; both set with darkTheme false gives lightHighContrast.
        val themePalette = when {
            highContrast && darkTheme -> darkHighContrast
            highContrast -> lightHighContrast
            mediumContrast && darkTheme -> darkMediumContrast
            mediumContrast -> lightMediumContrast
            darkTheme -> darkColors
            else -> lightColors
        }

        // A null glass tone keeps the previous activeTone.
        themePalette.glass?.let { tone ->
            GlassPalette.activeTone = tone
        }

        // Runs after the composition is applied, so colorState is not written mid-composition.
        SideEffect {
            updateColor(themePalette)
        }

        CompositionLocalProvider(
            palette provides themePalette,
            content = content
        )
    }

    private fun defaultPalette(): ConductorPalette {
        return darkColors
    }

    private fun updateColor(themePalette: ConductorPalette) {
        colorState.value = themePalette.primary
    }
}
