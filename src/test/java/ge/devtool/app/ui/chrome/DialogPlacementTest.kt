/*
 * Checks the dialog placement arithmetic and the composable built on it, all against one geometry
 * (ideal 400×300 dp, minimum 200×150 dp, 16 dp margin) in an 800×600 dp parent. DialogGeometry is
 * called with a frame and a parent, and the DialogFrame it returns (x, y, width, height) is
 * compared with a frame derived by hand. DialogPlacement keeps a frame between calls and clamps it
 * against whichever parent it is asked about. MovableDialogBox connects drags, edge drags and
 * double-clicks to that holder.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.ui.glass.DialogFrame
import app.ui.glass.ResizeHandle
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class DialogPlacementTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * The arguments are ideal size, minimum size and margin, as the floored-size case below shows;
     * two 16 dp margins leave a usable area of 768×568 dp in the 800×600 parent.
     */
    private val geometry = DialogGeometry(DpSize(400.dp, 300.dp), DpSize(200.dp, 150.dp), 16.dp)
    private val parent = DpSize(800.dp, 600.dp)

    @Test
    fun defaultPlacementIsFlooredThenCappedAndCentred() {
        // The ideal size is centred: x = (800 − 400) / 2 = 200 and y = (600 − 300) / 2 = 150.
        assertEquals(DialogFrame(200.dp, 150.dp, 400.dp, 300.dp), geometry.defaultPlacement(parent))
        // An ideal size under the minimum is floored to it.
        val small = DialogGeometry(DpSize(100.dp, 100.dp), DpSize(200.dp, 150.dp), 16.dp)
        // The size is raised to 200×150 and then centred: (800 − 200) / 2 = 300 and (600 − 150) /
        // 2 = 225.
        assertEquals(DialogFrame(300.dp, 225.dp, 200.dp, 150.dp), small.defaultPlacement(parent))
        // A parent under the minimum caps the size inside the margins.
        assertEquals(DialogFrame(16.dp, 16.dp, 268.dp, 118.dp), geometry.defaultPlacement(DpSize(300.dp, 150.dp)))
    }

    @Test
    fun clampAndOffsetKeepTheFrameInsideTheMargins() {
        // The far margin sets the largest origin on each axis: 800 − 16 − 400 = 384 and 600 − 16 −
        // 300 = 284.
        assertEquals(DialogFrame(384.dp, 284.dp, 400.dp, 300.dp), geometry.clampPlacement(DialogFrame(700.dp, 500.dp, 400.dp, 300.dp), parent))
        // An origin before the near margin is raised to 16 on each axis, including y = 0.
        assertEquals(DialogFrame(16.dp, 16.dp, 400.dp, 300.dp), geometry.clampPlacement(DialogFrame((-50).dp, 0.dp, 400.dp, 300.dp), parent))
        // A parent narrower than both margins: the left/top margin wins over the far one.
        assertEquals(DialogFrame(16.dp, 16.dp, 0.dp, 0.dp), geometry.clampPlacement(DialogFrame(5.dp, 5.dp, 400.dp, 300.dp), DpSize(20.dp, 20.dp)))
        val start = DialogFrame(200.dp, 150.dp, 400.dp, 300.dp)
        // A small offset stays within bounds and is applied unchanged: 200 + 30 and 150 − 10.
        assertEquals(DialogFrame(230.dp, 140.dp, 400.dp, 300.dp), geometry.offsetPlacement(start, 30.dp, (-10).dp, parent))
        // A huge offset is clamped on each axis separately: x stops at the near margin 16 and y at
        // the far limit 284.
        assertEquals(DialogFrame(16.dp, 284.dp, 400.dp, 300.dp), geometry.offsetPlacement(start, (-999).dp, 999.dp, parent))
    }

    @Test
    fun everyHandleResizesFromItsSideWithinMinimumAndMargins() {
        val start = DialogFrame(200.dp, 150.dp, 400.dp, 300.dp)
        // Each handle's dx and dy is −1, 0 or 1, so multiplying by 999 gives a drag far past every
        // limit, but only along the sides that handle moves.
        for (handle in ResizeHandle.entries) {
            val dx = (handle.dx * 999).dp
            val dy = (handle.dy * 999).dp
            // Outward: the dragged sides stop at the margins, the other sides stay.
            val out = geometry.resizePlacement(start, handle, dx, dy, parent)
            // The start frame's sides are left 200, top 150, right 600 and bottom 450. Outward
            // drags move only the dragged sides, to 16 or to 800 − 16 = 784 and 600 − 16 = 584.
            val left = if (handle.dx == -1) 16.dp else 200.dp
            val top = if (handle.dy == -1) 16.dp else 150.dp
            val right = if (handle.dx == 1) 784.dp else 600.dp
            val bottom = if (handle.dy == 1) 584.dp else 450.dp
            assertEquals(handle.name, DialogFrame(left, top, right - left, bottom - top), out)
            // Inward: the size stops at the minimum, the opposite sides pinned.
            val inn = geometry.resizePlacement(start, handle, -dx, -dy, parent)
            // Dragged axes shrink to the 200×150 minimum. A left or top drag keeps the right side
            // (600) or the bottom side (450) fixed, so x = 600 − 200 = 400 and y = 450 − 150 =
            // 300.
            val w = if (handle.dx == 0) 400.dp else 200.dp
            val h = if (handle.dy == 0) 300.dp else 150.dp
            val x = if (handle.dx == -1) 400.dp else 200.dp
            val y = if (handle.dy == -1) 300.dp else 150.dp
            assertEquals(handle.name, DialogFrame(x, y, w, h), inn)
        }
        // A small drag moves the left side by exactly the drag.
        assertEquals(DialogFrame(190.dp, 150.dp, 410.dp, 300.dp), geometry.resizePlacement(start, ResizeHandle.Left, (-10).dp, 5.dp, parent))
    }

    @Test
    fun placementClampsAfterAShrinkAndResets() {
        // A new DialogPlacement starts at the default frame 200,150, so this nudge moves it to
        // 350,250.
        val placement = DialogPlacement(geometry)
        placement.nudge(150.dp, 100.dp, parent)
        assertEquals(DialogFrame(350.dp, 250.dp, 400.dp, 300.dp), placement.placementFor(parent))
        // The parent shrinks: the frame is shown clamped, and a nudge starts from what is shown.
        val shrunk = DpSize(500.dp, 400.dp)
        // In the 500×400 parent the limits are 500 − 16 − 400 = 84 and 400 − 16 − 300 = 84.
        assertEquals(DialogFrame(84.dp, 84.dp, 400.dp, 300.dp), placement.placementFor(shrunk))
        placement.nudge((-10).dp, 0.dp, shrunk)
        // 84 − 10 = 74, so the stored frame took the clamped value; in the larger parent, 74,84
        // needs no clamping.
        assertEquals(DialogFrame(74.dp, 84.dp, 400.dp, 300.dp), placement.placementFor(parent))
        placement.resizeBy(ResizeHandle.BottomRight, 50.dp, 50.dp, parent)
        // Reset drops both the nudges and the resize and returns to the centred default.
        placement.resetPlacement(parent)
        assertEquals(DialogFrame(200.dp, 150.dp, 400.dp, 300.dp), placement.placementFor(parent))
    }

    @Test
    fun draggingTheBoxMovesItAndAnEdgeResizesIt() {
        val placement = DialogPlacement(geometry)
        rule.setContent {
            // The dialog box is laid out in an 800×600 dp parent, the same as parent above.
            Box(Modifier.size(800.dp, 600.dp)) {
                MovableDialogBox(placement) { m -> Box(m.fillMaxSize().uiId("box")) }
            }
        }
        val box = rule.onNodeWithTag("box")
        // Before any input the box sits at the centred default.
        assertEquals(DialogFrame(200.dp, 150.dp, 400.dp, 300.dp), box.frame())
        // Dragging the content far right and down stops it at the margins.
        box.performTouchInput { down(center); repeat(10) { moveBy(Offset(100f, 100f)) }; up() }
        rule.waitForIdle()
        assertEquals(DialogFrame(384.dp, 284.dp, 400.dp, 300.dp), box.frame())
        // The left edge handle widens it up to the left margin, the right side staying put.
        box.performTouchInput { down(centerLeft + Offset(3f, 0f)); repeat(10) { moveBy(Offset(-100f, 0f)) }; up() }
        rule.waitForIdle()
        assertEquals(DialogFrame(16.dp, 284.dp, 768.dp, 300.dp), box.frame())
        // A double-click resets the box to the default frame.
        box.performTouchInput { doubleClick() }
        rule.waitForIdle()
        assertEquals(DialogFrame(200.dp, 150.dp, 400.dp, 300.dp), box.frame())
    }

    /**
     * Turns the node's root bounds (left, top, right, bottom) into a DialogFrame of origin plus
     * width and height, for direct comparison.
     */
    private fun SemanticsNodeInteraction.frame() =
        getBoundsInRoot().let { DialogFrame(it.left, it.top, it.right - it.left, it.bottom - it.top) }
}
