/*
 * Drives the context menu through Compose UI tests: right-click opening and Escape dismissal, leaf
 * clicks, submenu hover and click, and keyboard navigation. The log records dismissals and actions
 * in the order they happen. The last two tests call the popup positioners directly with fixed
 * anchor, popup and window sizes and check the flip and clamp arithmetic.
 */
package app.ui.glass

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.MouseButton
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import ge.devtool.app.ui.chrome.ConductorIcons
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class ContextMenuTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Records "dismiss" and each action name in call order.
     */
    private val log = mutableListOf<String>()

    private val items = listOf(
        MenuEntry.Item("Open", icon = ConductorIcons.Check, shortcut = "Ctrl+O", onClick = { log += "Open" }),
        MenuEntry.Sep,
        MenuEntry.Item("Locked", enabled = false, onClick = { log += "Locked" }),
        MenuEntry.Item("More", children = listOf(MenuEntry.Item("Deep", onClick = { log += "Deep" }))),
        MenuEntry.Item("Delete", danger = true, onClick = { log += "Delete" }),
    )

    private fun showItems() = rule.setContent {
        // The menu is shown directly at (10, 10), without any right-click.
        contextMenuItems(items, IntOffset(10, 10), onDismiss = { log += "dismiss" }, Modifier.testTag("menu"))
    }

    @Test
    fun rightClickOpensAtThePointerAndDismissCloses() {
        rule.setContent {
            showContextMenu({ items }) { open ->
                Box(Modifier.size(300.dp).testTag("area")) { Text(if (open) "is open" else "is closed") }
            }
        }
        rule.onNodeWithText("is closed").assertExists()
        val area = rule.onNodeWithTag("area").fetchSemanticsNode().positionInWindow
        rule.onNodeWithTag("area").performMouseInput {
            moveTo(Offset(50f, 70f))
            press(MouseButton.Secondary)
            release(MouseButton.Secondary)
        }
        rule.onNodeWithText("is open").assertExists()
        // The menu's top-left lands exactly at the pointer, offset by the area's position in the
        // window.
        assertEquals(area + Offset(50f, 70f), rule.onNodeWithTag("flows.contextMenu").fetchSemanticsNode().positionInWindow)
        rule.onNodeWithTag("flows.contextMenu").performKeyInput { pressKey(Key.Escape) }
        rule.onNodeWithText("is closed").assertExists()
        rule.onNodeWithText("Open").assertDoesNotExist()
    }

    @Test
    fun clickingALeafDismissesThenRunsIt() {
        showItems()
        rule.onNodeWithText("Locked").performClick()
        // A disabled row neither runs nor dismisses.
        assertEquals(emptyList<String>(), log)
        rule.onNodeWithText("Delete").performClick()
        // The menu is dismissed before the action runs.
        assertEquals(listOf("dismiss", "Delete"), log)
    }

    @Test
    fun hoveringOrClickingAParentOpensItsSubmenu() {
        showItems()
        rule.onNodeWithText("More").performMouseInput { moveTo(center) }
        rule.onNodeWithTag("flows.contextSubmenu").assertExists()
        rule.onNodeWithText("Open").performMouseInput { moveTo(center) }
        // Hovering a sibling row closes the open submenu.
        rule.onNodeWithText("Deep").assertDoesNotExist()
        rule.onNodeWithText("More").performClick()
        rule.onNodeWithTag("flows.contextSubmenu").assertExists()
        rule.onNodeWithText("Deep").performClick()
        assertEquals(listOf("dismiss", "Deep"), log)
    }

    @Test
    fun downDownRightEnterSkipsDisabledRowsAndRunsTheChild() {
        showItems()
        // The menu takes focus when shown. Down selects Open, the next Down skips the separator
        // and Locked to land on More, Right enters it at Deep, and Enter runs Deep.
        rule.onNodeWithTag("menu").assertIsFocused().performKeyInput {
            pressKey(Key.DirectionDown)
            pressKey(Key.DirectionDown)
            pressKey(Key.DirectionRight)
            pressKey(Key.Enter)
        }
        assertEquals(listOf("dismiss", "Deep"), log)
    }

    /**
     * Every case here uses an 800×600 window.
     */
    private fun MenuPositionProvider.at(anchor: IntRect, popup: IntSize) =
        calculatePosition(anchor, IntSize(800, 600), LayoutDirection.Ltr, popup)

    @Test
    fun menuPositionFlipsThenClamps() {
        val anchor = IntRect(100, 50, 700, 550)
        // The point (50, 20) is relative to the anchor: 100 + 50 = 150 and 50 + 20 = 70, and the
        // popup fits there.
        assertEquals(IntOffset(150, 70), MenuPositionProvider(IntOffset(50, 20)).at(anchor, IntSize(300, 200)))
        // Right overflow flips to end at the point (x 600 -> 300); bottom overflow likewise (y 500 -> 300).
        assertEquals(IntOffset(300, 300), MenuPositionProvider(IntOffset(500, 450)).at(anchor, IntSize(300, 200)))
        // Flipping would cross the left/top edge: pinned to the right/bottom edge.
        assertEquals(IntOffset(150, 50), MenuPositionProvider(IntOffset(500, 450)).at(anchor, IntSize(650, 550)))
        // Larger than the window: pinned at 0.
        assertEquals(IntOffset(0, 0), MenuPositionProvider(IntOffset(0, 0)).at(anchor, IntSize(900, 700)))
    }

    @Test
    fun marginPositionerPrefersRightFlipsLeftAndClamps() {
        // 8 is the horizontal gap between the anchor and the popup.
        val p = MarginPopupPositioner(8)
        fun at(anchor: IntRect, popup: IntSize, window: IntSize) =
            p.calculatePosition(anchor, window, LayoutDirection.Ltr, popup)
        val window = IntSize(800, 600)
        // The popup fits to the right: x = 300 + 8 = 308. The top sits 8 above the anchor top: 100
        // − 8 = 92.
        assertEquals(IntOffset(308, 92), at(IntRect(0, 100, 300, 126), IntSize(200, 300), window))
        // To the right it would end at 700 + 8 + 200 = 908, past 800, so it flips left to 500 − 8
        // − 200 = 292.
        assertEquals(IntOffset(292, 92), at(IntRect(500, 100, 700, 126), IntSize(200, 300), window))
        // The worked example: right 100, margin 8, width 200, window 250 flips left, clamped at 0.
        assertEquals(IntOffset(0, 92), at(IntRect(0, 100, 100, 126), IntSize(200, 300), IntSize(250, 600)))
        // Bottom overflow clamps to the window bottom; taller than the window pins to the top.
        assertEquals(IntOffset(308, 300), at(IntRect(0, 500, 300, 526), IntSize(200, 300), window))
        assertEquals(IntOffset(308, 0), at(IntRect(0, 500, 300, 526), IntSize(200, 700), window))
    }
}
