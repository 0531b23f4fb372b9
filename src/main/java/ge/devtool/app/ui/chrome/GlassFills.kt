package ge.devtool.app.ui.chrome

import androidx.compose.ui.graphics.Color
import app.ui.glass.GlassPalette

/** The unified glass fill palette, resolved per theme. Surfaces consume
 *  these so every fill follows the active theme. Each getter reads the
 *  currently active palette when it is accessed. */
object GlassFills {
    /** Standard surface fill of a card / panel. */
    val card: Color
        get() = GlassPalette.activeTone.card

    /** Edge rim color. */
    val rim: Color
        get() = GlassPalette.activeTone.rim

    /** A raised surface fill. */
    val raised: Color
        get() = GlassPalette.activeTone.raised

    /** An accent wash laid over a surface fill. */
    val wash: Color
        get() = GlassPalette.activeTone.wash

    /** The highlight color. */
    val highlight: Color
        get() = GlassPalette.activeTone.rim
}
