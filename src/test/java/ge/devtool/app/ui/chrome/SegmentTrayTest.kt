/*
 * Tests the segmented control and its tray state. Through the segmentTray and traySegment
 * modifiers, LensTrayState collects each segment's rectangle, answers hit tests and selection, and
 * keeps press, drag and highlight flags. SegmentedControl builds on that state so that press, drag
 * and release select the segment under the pointer. springSpec is checked by deriving its
 * stiffness from a period.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.unit.dp
import app.ui.glass.BackdropTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

class SegmentTrayTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun trayStateKeepsRectsInTrayCoordinatesAndSelectsOnlyTappableSlots() {
        val state = LensTrayState()
        val taps = mutableListOf<Int>()
        rule.setContent {
            // The Row is the tray, so rectangles are measured from its origin, and the 3 dp
            // padding offsets the first segment from that origin.
            Row(Modifier.segmentTray(state, 0).padding(3.dp)) {
                for (i in 0..2) {
                    // Segment 1 is disabled; tapping any segment records its index.
                    Box(Modifier.size(40.dp, 24.dp).traySegment(state, i, i == 0, enabled = i != 1) { taps += i })
                }
            }
        }
        rule.waitForIdle()
        val d = rule.density.density
        // Segment 1 runs from 3 + 40 = 43 dp to 83 dp across and from 3 to 27 dp down, with each
        // value multiplied by the density to give pixels.
        assertEquals(Rect(43 * d, 3 * d, 83 * d, 27 * d), state.rects[1])
        val middle = state.rects.getValue(1).center
        assertEquals(1, state.itemAt(middle))
        // itemAt reports any segment under the point, while targetAt reports only a tappable one,
        // so the disabled middle segment gives null.
        assertNull(state.targetAt(middle))
        assertFalse(state.isSelectable(1))
        assertEquals(2, state.targetAt(state.rects.getValue(2).center))
        // (1,1) lies in the padding, outside every segment.
        assertNull(state.itemAt(Offset(1f, 1f)))
        state.select(1)
        state.select(2)
        // Selecting the disabled segment is ignored; only segment 2's tap callback runs.
        assertEquals(listOf(2), taps)
        state.setPressed(true)
        state.setDragging(true)
        state.setHighlighted(2)
        assertTrue(state.isPressed && state.isDragging && state.isVisibleSlot())
        assertEquals(2, state.highlightedItem())
    }

    @Test
    fun springSpecStiffnessComesFromThePeriod() {
        // Stiffness is (2π / period)²: 2π / 0.24 ≈ 26.18, and its square is about 685.4; 2π / 0.22
        // ≈ 28.56, and its square is about 815.7. The damping ratio is passed through unchanged.
        assertEquals(685.4f, springSpec<Float>(0.24f, 0.82f).stiffness, 0.1f)
        assertEquals(815.7f, springSpec<Float>(0.22f, 1f).stiffness, 0.1f)
        assertEquals(0.82f, springSpec<Float>(0.24f, 0.82f).dampingRatio)
    }

    @Test
    fun clickingASegmentSelectsIt() {
        var selected by mutableStateOf("One")
        rule.setContent { SegmentedControl(listOf("One", "Two", "Three"), selected, { selected = it }) { Text(it) } }
        rule.onNodeWithText("Three").performClick()
        assertEquals("Three", selected)
    }

    @Test
    fun pressDragReleaseSelectsTheSegmentReleasedOnAndTheTrayGlidesThere() {
        val picks = mutableListOf<Int>()
        var selected by mutableStateOf(0)
        rule.setContent {
            BackdropTheme.Theme(darkTheme = false, mediumContrast = false, highContrast = false) {
                SegmentedControl(listOf(0, 1, 2), selected, { picks += it; selected = it }, Modifier.testTag("tray")) {
                    Box(Modifier.size(24.dp))
                }
            }
        }
        val d = rule.density.density
        // Each segment spans 48 dp after the 3 dp tray padding, so the centre of segment i is at 3
        // + 48i + 24 dp across and 15 dp down, converted to pixels.
        fun centre(i: Int) = Offset((3 + 48 * i + 24) * d, 15 * d)
        // Samples the colour at the centres of segments 0 and 2.
        fun shades(): List<Any> {
            val pixels = rule.onNodeWithTag("tray").captureToImage().toPixelMap()
            return listOf(0, 2).map { centre(it).let { c -> pixels[c.x.toInt(), c.y.toInt()] } }
        }
        val before = shades()
        // The selected segment 0 is drawn differently from segment 2.
        assertNotEquals(before[0], before[1])
        rule.onNodeWithTag("tray").performMouseInput {
            moveTo(centre(0))
            press()
            moveTo(centre(1))
            // Passing over segment 1 on the way does not select it; only the segment released on
            // is picked.
            moveTo(centre(2))
            release()
        }
        rule.waitForIdle()
        assertEquals(listOf(2), picks)
        // After the glide settles, the two centres have swapped colours, so the highlight has
        // moved from segment 0 to segment 2.
        assertEquals(before.reversed(), shades())
    }
}
