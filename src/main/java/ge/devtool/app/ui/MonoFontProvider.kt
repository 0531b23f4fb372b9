package ge.devtool.app.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.text.font.FontFamily

/** Default code / metadata face for the conductor chrome — IBM Plex Mono via Compose resources. */
val LocalMonoFontFamily: ProvidableCompositionLocal<FontFamily> = compositionLocalOf { defaultMonoFontFamily() }

/**
 * Used only where no value is provided. AppFonts.mono is lazy, so the fonts still load only once.
 */
private fun defaultMonoFontFamily(): FontFamily = AppFonts.mono
