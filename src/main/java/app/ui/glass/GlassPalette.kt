/*
 * Defines two fixed GlassTone values and a mutable activeTone reference that starts at light.
 * Switching palettes means assigning light, dark or any other GlassTone to activeTone. @Volatile
 * makes that assignment visible to reads on other threads.
 */
package app.ui.glass

import androidx.compose.ui.graphics.Color

/** The light and dark glass palettes, and the one in force. */
internal object GlassPalette {
    /**
     * Each colour is an ARGB literal whose leading byte is alpha: 0xFF entries are opaque, and the
     * rest are partly transparent.
     */
    val light = GlassTone(
        base = Color(0xFFE9EFFC),
        pools = listOf(
            Color(0x402F5BEA),
            Color(0x526FD8E8),
            Color(0x78A9BDF2),
        ),
        star = Color(0xFF14286A),
        card = Color(0x8FFFFFFF),
        rim = Color(0xD9FFFFFF),
        frost = Color(0x80FFFFFF),
        raised = Color(0xD9FFFFFF),
        wash = Color(0x73FFFFFF),
        bar = Color(0x8CFFFFFF),
        control = Color(0x9EFFFFFF),
        controlLine = Color(0x292F5BEA),
        tray = Color(0x6BFFFFFF),
        divider = Color(0x382F5BEA),
        lensBody = Color(0x47FFFFFF),
        shadow = Color(0x2E14286A),
        scrim = Color(0x381E2D5A),
        checkLine = Color(0x592F5BEA),
    )

    /**
     * Same fields as light, again with three pools. Because GlassTone is a data class, tones
     * holding equal colours compare equal.
     */
    val dark = GlassTone(
        base = Color(0xFF0E1015),
        pools = listOf(
            Color(0x104A63B8),
            Color(0x0B4F7F8C),
            Color(0x0D676C82),
        ),
        star = Color(0xFFFFFFFF),
        card = Color(0x17FFFFFF),
        rim = Color(0x2EFFFFFF),
        frost = Color(0xE6141619),
        raised = Color(0x24FFFFFF),
        wash = Color(0x12FFFFFF),
        bar = Color(0x1AFFFFFF),
        control = Color(0x1FFFFFFF),
        controlLine = Color(0x29FFFFFF),
        tray = Color(0x17FFFFFF),
        divider = Color(0x33FFFFFF),
        lensBody = Color(0x1FFFFFFF),
        shadow = Color(0x73000000),
        scrim = Color(0x8C000000),
        checkLine = Color(0x4DFFFFFF),
    )

    /** The palette in force. */
    @Volatile
    var activeTone: GlassTone = light
}
