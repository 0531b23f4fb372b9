/*
 * Drives ConfirmDialog, YesNoDialog and AppAlert by click, key and touch, and counts the confirm
 * and dismiss callbacks. Button styling is checked with hasColour, which samples one pixel of the
 * button's fill and compares it with the token read during composition.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.pressKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import kotlin.math.abs

@OptIn(ExperimentalTestApi::class)
class ConfirmDialogTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * JUnit makes a new instance for each test method, so both counters start at zero in every
     * test.
     */
    private var confirmed = 0
    private var dismissed = 0

    @Test
    fun confirmRunsOnConfirmAndNotOnDismiss() {
        var fail = Color.Unspecified
        rule.setContent {
            // The token is read in composition, so the expected colour comes from the same tokens
            // the dialog sees.
            fail = ConductorChromeTokens.fail
            ConfirmDialog("Delete run?", "It cannot be undone.", onConfirm = { confirmed++ }, onDismiss = { dismissed++ })
        }
        rule.onNodeWithText("It cannot be undone.").assertExists()
        // Destructive by default: the confirm button is danger-styled.
        assertTrue(rule.onNodeWithText("Delete").hasColour(fail))
        rule.onNodeWithText("Delete").performClick()
        assertEquals(1, confirmed)
        assertEquals(0, dismissed)
    }

    @Test
    fun escapeDismissesAndEnterConfirmsOnlyNonDestructive() {
        var destructive by mutableStateOf(true)
        rule.setContent {
            YesNoDialog("Stop?", "", onYes = { confirmed++ }, onNo = { dismissed++ }, destructive = destructive)
        }
        // app.confirm tags the dialog card, which receives the key presses.
        val card = rule.onNodeWithTag("app.confirm")
        // While destructive is true, Enter must not confirm, but Escape still dismisses.
        card.performKeyInput { pressKey(Key.Enter) }
        rule.waitForIdle()
        assertEquals(0, confirmed)
        card.performKeyInput { pressKey(Key.Escape) }
        rule.waitForIdle()
        assertEquals(1, dismissed)
        // The flag changes on the same dialog, so the card found above still receives the next
        // key.
        destructive = false
        rule.waitForIdle()
        card.performKeyInput { pressKey(Key.Enter) }
        rule.waitForIdle()
        assertEquals(1, confirmed)
        assertEquals(1, dismissed)
        // No is the Cancel button of YesNoDialog.
        rule.onNodeWithText("No").performClick()
        assertEquals(2, dismissed)
    }

    @Test
    fun tapOnOverlayDismissesAndTapOnCardDoesNot() {
        rule.setContent {
            AppAlert("Saved", "Done.", "OK", onConfirm = { confirmed++ }, onDismiss = { dismissed++ })
        }
        // A corner of the card lies in its padding, over no button.
        rule.onNodeWithTag("app.confirm").performTouchInput { click(topLeft + Offset(4f, 4f)) }
        // waitForIdle lets the tap's handling settle before the counter is read.
        rule.waitForIdle()
        assertEquals(0, dismissed)
        // The dialog's own root is the dimmed overlay.
        rule.onAllNodes(isRoot())[1].performTouchInput { click(topLeft + Offset(4f, 4f)) }
        rule.waitForIdle()
        assertEquals(1, dismissed)
        assertEquals(0, confirmed)
    }

    @Test
    fun singleButtonFormDropsCancelAndBlankMessage() {
        var primary = Color.Unspecified
        rule.setContent {
            primary = ConductorChromeTokens.primary
            // With cancelLabel null only the confirm button remains, and a message that is only
            // whitespace is not drawn. The trailing lambda adds its own content.
            AppAlert("Saved", " ", "OK", onConfirm = { confirmed++ }, onDismiss = { dismissed++ }, cancelLabel = null) {
                Text("extra")
            }
        }
        rule.onNodeWithText("Cancel").assertDoesNotExist()
        rule.onNodeWithText(" ").assertDoesNotExist()
        rule.onNodeWithText("extra").assertExists()
        assertTrue(rule.onNodeWithText("OK").hasColour(primary))
        rule.onNodeWithText("OK").performClick()
        assertEquals(1, confirmed)
    }

    // The fill at the button's left padding, half-way down.
    private fun SemanticsNodeInteraction.hasColour(c: Color): Boolean {
        val map = captureToImage().toPixelMap()
        // Alpha is not compared, and each channel may differ by up to 0.02, about 5 of 255 steps,
        // so small rounding in the rendered colour still passes.
        val p = map[4, map.height / 2]
        return abs(p.red - c.red) < 0.02f && abs(p.green - c.green) < 0.02f && abs(p.blue - c.blue) < 0.02f
    }
}
