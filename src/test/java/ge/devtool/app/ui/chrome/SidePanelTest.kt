/*
 * Tests the resizable, collapsible side panel and its header and gap helpers. SidePanelState holds
 * the optional explicit width, the drag flag and the collapsed flag, and widens or narrows
 * depending on which edge the panel sits on. The SidePanel composable reads that state, animates
 * collapse to a strip and expands it again, and turns handle drags from pixels into dp. Several
 * assertions compare pixel widths, so density is pinned wherever it matters.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertLeftPositionInRootIsEqualTo
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

class SidePanelTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Reads the panel's laid-out width in pixels from its semantics node.
     */
    private fun panelWidthPx() = rule.onNodeWithTag("panel").fetchSemanticsNode().size.width

    @Test
    fun stateWidensAwayFromItsEdgeWithinBounds() {
        val state = SidePanelState()
        // There is no explicit width until a resize sets one.
        assertNull(state.explicitWidth())
        // For a Start-edge panel, resizeTo adds the drag to the default 260 dp (260 + 30 = 290);
        // for an End-edge panel it subtracts it (290 − 30 = 260).
        state.resizeTo(30f, SidePanelEdge.Start)
        assertEquals(290.dp, state.explicitWidth())
        state.resizeTo(30f, SidePanelEdge.End)
        assertEquals(260.dp, state.currentWidth())
        // Widths are clamped, so a huge drag stops at 480 dp in one direction and at 160 dp in the
        // other.
        state.resizeTo(1000f, SidePanelEdge.Start)
        assertEquals(480.dp, state.currentWidth())
        state.resizeTo(1000f, SidePanelEdge.End)
        assertEquals(160.dp, state.currentWidth())
        state.startDrag()
        assertTrue(state.isDragging())
        state.stopDrag()
        assertFalse(state.isDragging())
    }

    @Test
    fun collapseAnimatesToStripAndStripClickExpands() {
        val state = SidePanelState()
        rule.setContent {
            Row(Modifier.size(600.dp, 300.dp)) {
                // The content lambda receives the collapse callback, which is wired here to the
                // collapse button.
                SidePanel(state, SidePanelEdge.Start, "Show files", Modifier.testTag("panel")) { onCollapse ->
                    SidePanelCollapseButton(SidePanelEdge.Start, "Hide files", onCollapse)
                }
            }
        }
        rule.onNodeWithTag("panel").assertWidthIsEqualTo(260.dp)
        // Stopping the clock lets the test sample the collapse part way through.
        rule.mainClock.autoAdvance = false
        // The button is found by the label on its click action, not by its content description or
        // text.
        rule.onNode(SemanticsMatcher("click label Hide files") {
            it.config.getOrNull(SemanticsActions.OnClick)?.label == "Hide files"
        }).performClick()
        rule.mainClock.advanceTimeBy(64)
        // 64 ms in, the width lies strictly between its start and end, so the collapse is animated
        // rather than instant.
        assertTrue(panelWidthPx() in 31..259)
        rule.mainClock.autoAdvance = true
        // Once the clock runs again, the panel settles at the 30 dp strip and the state records
        // the collapse.
        rule.onNodeWithTag("panel").assertWidthIsEqualTo(30.dp)
        assertTrue(state.collapsed)
        // The collapsed strip is itself the expand button, labelled with the panel's description,
        // and it disappears once the panel is expanded.
        rule.onNodeWithContentDescription("Show files").performClick()
        rule.onNodeWithTag("panel").assertWidthIsEqualTo(260.dp)
        rule.onNodeWithContentDescription("Show files").assertDoesNotExist()
    }

    @Test
    fun handleDragResizesByDpAndFollowsThePointer() {
        val state = SidePanelState()
        rule.setContent {
            // Density 2 makes every dp two pixels, which keeps dp and px apart in the assertions.
            CompositionLocalProvider(LocalDensity provides Density(2f)) {
                Row(Modifier.size(600.dp, 300.dp).testTag("row")) {
                    SidePanel(state, SidePanelEdge.Start, "Show", Modifier.testTag("panel")) {}
                }
            }
        }
        // The default 260 dp is 520 px.
        assertEquals(520, panelWidthPx())
        rule.mainClock.autoAdvance = false
        // The handle is the 8dp (16px) strip right after the 520px card.
        rule.onNodeWithTag("row").performMouseInput {
            // x = 528 is the middle of the handle, 520 + 16 / 2.
            moveTo(Offset(528f, 100f))
            press()
            moveBy(Offset(80f, 0f))
        }
        // After one frame the drag is visible and the width follows the pointer: 520 + 80 = 600
        // px.
        rule.mainClock.advanceTimeByFrame()
        assertTrue(state.isDragging())
        assertEquals(600, panelWidthPx())
        rule.onNodeWithTag("row").performMouseInput { release() }
        rule.mainClock.autoAdvance = true
        rule.waitForIdle()
        assertFalse(state.isDragging())
        // The 80 px drag is stored as 40 dp (260 + 40 = 300 dp), and the width holds after
        // release.
        assertEquals(300.dp, state.explicitWidth())
        assertEquals(600, panelWidthPx())
    }

    @Test
    fun gapLineShowsOnlyWhileHovered() {
        rule.setContent {
            Row(Modifier.size(100.dp)) {
                Box(Modifier.size(40.dp))
                GapResizeHandle(Orientation.Horizontal, {}, Modifier.testTag("gap"))
            }
        }
        // The line is a child tagged gap-resize-line that exists only while the pointer is over
        // the handle.
        rule.onNodeWithTag("gap-resize-line").assertDoesNotExist()
        rule.onNodeWithTag("gap").performMouseInput { moveTo(center) }
        rule.onNodeWithTag("gap-resize-line").assertExists()
        // Moving to a point left of the handle's bounds ends the hover and removes the line.
        rule.onNodeWithTag("gap").performMouseInput { moveTo(Offset(-20f, 10f)) }
        rule.onNodeWithTag("gap-resize-line").assertDoesNotExist()
    }

    @Test
    fun panelHeaderShowsTitleOrTitleContentAndTrailingAtTheEnd() {
        rule.setContent {
            Column(Modifier.width(300.dp)) {
                PanelHeader("Files", trailingContent = { Box(Modifier.size(10.dp).testTag("trailing")) })
                // When titleContent is given, it replaces the title text.
                PanelHeader("Hidden", titleContent = { Text("Custom") })
            }
        }
        rule.onNodeWithText("Files").assertExists()
        rule.onNodeWithText("Hidden").assertDoesNotExist()
        rule.onNodeWithText("Custom").assertExists()
        // The 10 dp trailing box starts at 276 dp and ends at 286 dp, 14 dp short of the end of
        // the 300 dp column.
        rule.onNodeWithTag("trailing").assertLeftPositionInRootIsEqualTo(276.dp)
    }
}
