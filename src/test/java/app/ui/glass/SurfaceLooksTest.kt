/*
 * Renders the pill, card and tracked glass surfaces under several sets of theme flags and checks
 * their pixels. centres puts one magenta-backed cell per look side by side in a tagged Row,
 * captures it once and samples the middle of each cell. A colour can then be matched with a
 * palette field, or with magenta to show that nothing was painted. The last two tests change
 * composition state between captures, or hold the clock, to compare renders before and after the
 * change.
 */
package app.ui.glass

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PixelMap
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.unit.dp
import ge.devtool.app.ui.chrome.chromeFill
import ge.devtool.app.ui.chrome.trackedGlassFill
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import kotlin.math.abs

class SurfaceLooksTest {
    @get:Rule
    val rule = createComposeRule()

    private fun capture(tag: String): PixelMap = rule.onNodeWithTag(tag).captureToImage().toPixelMap()

    /** The centre colour of [surface] in the dark, light, glass and track looks, over magenta. */
    private fun centres(surface: @Composable Modifier.() -> Modifier): List<Color> {
        // (darkTheme, mediumContrast, highContrast) of each look.
        val looks = listOf(Triple(true, false, false), Triple(false, false, false),
            Triple(true, false, true), Triple(false, true, false))
        rule.setContent {
            Row(Modifier.testTag("looks")) {
                for ((dark, medium, high) in looks) {
                    BackdropTheme.Theme(dark, medium, high) {
                        // Each cell is 40 dp with 8 dp of magenta padding, so the surface fills
                        // the inner 24 dp and the cell's centre always falls on it.
                        Box(Modifier.size(40.dp).background(Color.Magenta).padding(8.dp)) {
                            Box(Modifier.fillMaxSize().surface())
                        }
                    }
                }
            }
        }
        val pixels = capture("looks")
        val cell = pixels.width / looks.size
        // With four cells in a capture 160 px wide, cell is 40 and the samples are taken at x 20,
        // 60, 100 and 140, half-way down.
        return looks.indices.map { pixels[it * cell + cell / 2, pixels.height / 2] }
    }

    @Test
    fun pillSurfaceLooksDifferPerTheme() {
        // The flags give darkColors, lightColors, darkHighContrast and lightMediumContrast, as
        // ThemePalettesTest pairs them.
        val (dark, light, glass, track) = centres { pillSurface(RoundedCornerShape(6.dp)) }
        assertEquals(darkColors.bg1, dark)
        assertEquals(lightColors.bg3, light)
        // The track look only clips, so the magenta behind shows through.
        assertEquals(Color.Magenta, track)
        assertEquals(4, setOf(dark, light, glass, track).size)
    }

    @Test
    fun cardSurfaceLooksDifferPerTheme() {
        val (dark, light, glass, track) = centres { cardSurface(RoundedCornerShape(6.dp)) }
        assertEquals(darkColors.bg4, dark)
        assertEquals(lightColors.bg1, light)
        assertEquals(lightMediumContrast.bg4, track)
        // Adding magenta to the set shows that the card, unlike the pill, paints over the magenta
        // in every look.
        assertEquals(5, setOf(dark, light, glass, track, Color.Magenta).size)
    }

    @Test
    fun trackedGlassPanelsShareOneWindowBackdrop() {
        var split by mutableStateOf(false)
        rule.setContent {
            BackdropTheme.Theme(darkTheme = true, mediumContrast = true, highContrast = false) {
                Row(Modifier.size(240.dp, 120.dp).testTag("area")) {
                    if (split) {
                        Box(Modifier.size(100.dp, 120.dp).trackedGlassFill())
                        Box(Modifier.size(140.dp, 120.dp).trackedGlassFill())
                    } else {
                        Box(Modifier.fillMaxSize().trackedGlassFill())
                    }
                }
            }
        }
        val whole = capture("area")
        split = true
        // Writing split recomposes the Row as panels of 100 and 140 dp, and the finder waits for
        // that before capturing.
        val halves = capture("area")
        var worst = 0f
        for (x in 0 until whole.width) for (y in 0 until whole.height) {
            val a = whole[x, y]
            val b = halves[x, y]
            worst = maxOf(worst, abs(a.red - b.red), abs(a.green - b.green), abs(a.blue - b.blue))
        }
        // Every channel must match within 3/255, so two adjacent panels render like one panel over
        // the same area.
        assertTrue("largest channel difference $worst", worst < 3f / 255)
    }

    @Test
    fun trackShimmerSweepsOncePerProcess() {
        var second by mutableStateOf(false)
        // With autoAdvance off, time moves only when the test advances it, so the shimmer's
        // progress is fixed at each capture.
        rule.mainClock.autoAdvance = false
        rule.setContent {
            BackdropTheme.Theme(darkTheme = false, mediumContrast = true, highContrast = false) {
                Column {
                    Box(Modifier.size(200.dp, 20.dp).chromeFill().testTag("first"))
                    if (second) Box(Modifier.size(200.dp, 20.dp).chromeFill().testTag("second"))
                }
            }
        }
        // bar is the colour of the first highlight stop. After 3000 ms it must be at (2, 1) on the
        // top edge but not at (2, 10) further down the 20 dp panel.
        val bar = highlightStops.first().second
        rule.mainClock.advanceTimeBy(3000)
        assertEquals(bar, capture("first")[2, 1])
        assertNotEquals(bar, capture("first")[2, 10])
        // A panel composed after the sweep has run starts with the whole bar shown.
        second = true
        // One frame is enough, so the later panel shows the bar at once and does not sweep it in.
        rule.mainClock.advanceTimeByFrame()
        assertEquals(bar, capture("second")[2, 1])
    }
}
