/*
 * Clicks each chrome button and header through the semantics tree and records the callbacks that
 * fire in clicks, in order. Each test then compares that list with the names of the enabled
 * controls only. A disabled or loading button that still fires, or one wired to the wrong
 * callback, shows up as an extra or missing name. Roles, content descriptions, selection, the
 * hover look and the tooltip delay are checked along the way.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performMouseInput
import app.ui.glass.ButtonTone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

class ChromeButtonsTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * JUnit makes a new instance for each test, so clicks starts empty every time.
     */
    private val clicks = mutableListOf<String>()
    /**
     * Builds a callback that appends name, so clicks keeps the order in which the buttons fired.
     */
    private fun on(name: String): () -> Unit = { clicks += name }
    private fun hasRole(role: Role) = SemanticsMatcher.expectValue(SemanticsProperties.Role, role)

    /** Every labelled button, under its own name and its alias: a click counts only while enabled. */
    @Test
    fun labelledButtonsClickOnlyWhileEnabled() {
        rule.setContent {
            Column {
                ChromeButton(on("chrome")) { Text("chrome") }
                actionRow(on("row"), enabled = false) { Text("row") }
                // This button is loading rather than disabled, and its name is absent from the
                // expected clicks, so loading also blocks the click.
                actionRow(on("loading"), loading = true) { Text("loading") }
                DashedAddButton("dashed", on("dashed"))
                labeledActionButton("labeled", on("labeled"), enabled = false)
                PrimaryActionButton("primary", onClick = on("primary"))
                PrimaryActionButton("primaryOff", enabled = false, onClick = on("primaryOff"))
                GhostActionButton("ghost", onClick = on("ghost"))
                GhostActionButton("ghostOff", enabled = false, onClick = on("ghostOff"))
                DangerActionButton("danger", onClick = on("danger"))
                iconButton("alias", ConductorIcons.Trash, on("alias"))
                ClearResultsButton(on("clear"))
                actionButtonWithFlags(on("clearOff"), enabled = false)
            }
        }
        listOf("chrome", "row", "loading", "dashed", "labeled", "primary", "primaryOff", "ghost", "ghostOff", "danger", "alias")
            .forEach { rule.onNodeWithText(it).performClick() }
        // The labelled action button carries a plus sign as text alongside its label.
        rule.onNodeWithText("labeled").assert(hasText("＋"))
        rule.onNodeWithText("primary").assert(hasRole(Role.Button))
        // Two nodes read "Clear". The first is ClearResultsButton, which counts, and the second is
        // the disabled actionButtonWithFlags, which does not.
        rule.onAllNodesWithText("Clear").apply { get(0).performClick(); get(1).performClick() }
        assertEquals(listOf("chrome", "dashed", "primary", "ghost", "danger", "alias", "clear"), clicks)
        // A disabled dashed button does not light up under the pointer.
        val look = { rule.onNodeWithText("labeled").captureToImage().toPixelMap().buffer.toList() }
        val before = look()
        rule.onNodeWithText("labeled").performMouseInput { moveTo(center) }
        assertTrue("a disabled dashed button lit up on hover", before == look())
    }

    /** Icon-only buttons are found by their description, carry Role.Button and ignore clicks when disabled. */
    @Test
    fun iconButtonsCarryDescriptionRoleAndEnabled() {
        var pinned by mutableStateOf(false)
        rule.setContent {
            Column {
                IconButton(on("icon"), "Icon") { Icon(ConductorIcons.Plus) }
                IconButton(on("iconOff"), "IconOff", enabled = false) { Icon(ConductorIcons.Plus) }
                CloseButton(on("close"))
                ToneIconButton(ConductorIcons.Play, "Run it", ButtonTone.Run, on("tone"))
                ButtonPair(firstEnabled = true, secondEnabled = false, onFirst = on("up"), onSecond = on("down"))
                toggleActionButton(pinned, { pinned = !pinned })
                actionButtonWithFlags(on("compact"), compact = true)
            }
        }
        // IconOff and Move down are disabled, so clicking them adds nothing to the list.
        listOf("Icon", "IconOff", "Close", "Run it", "Move up", "Move down").forEach {
            rule.onNodeWithContentDescription(it).assert(hasRole(Role.Button)).performClick()
        }
        // The click flips pinned, and the description then reads Unpin from Home, so the label
        // follows the state passed in.
        rule.onNodeWithContentDescription("Pin to Home").performClick()
        rule.onNodeWithContentDescription("Unpin from Home").assertExists()
        // The compact actionButtonWithFlags is found by this description, not by text.
        rule.onNodeWithContentDescription("Clear results").performClick()
        // The pin toggle's callback flips pinned instead of recording a name, so it does not
        // appear here.
        assertEquals(listOf("icon", "close", "tone", "up", "compact"), clicks)
    }

    /** SelectableChip is a selected tab that reports clicks; CollapsibleHeader flips its chevron. */
    @Test
    fun chipSelectsAndHeaderToggles() {
        var expanded by mutableStateOf(false)
        rule.setContent {
            Column {
                SelectableChip("chip", selected = true, onClick = on("chip"))
                CollapsibleHeader(expanded, "Section", { expanded = !expanded })
            }
        }
        rule.onNodeWithText("chip").assertIsSelected().assert(hasRole(Role.Tab)).performClick()
        // The header's click goes to its toggle lambda and not to clicks, so only the chip is
        // recorded while expanded turns true.
        rule.onNodeWithText("Section").assert(hasRole(Role.Button)).performClick()
        assertEquals(listOf("chip"), clicks)
        assertEquals(true, expanded)
    }

    /** The tooltip stays hidden until the pointer has rested 400 ms. */
    @Test
    fun tooltipShowsAfterHover() {
        // The clock moves only when the test advances it, so the hover delay can be stepped past
        // exactly.
        rule.mainClock.autoAdvance = false
        rule.setContent { ChromeTooltip("Tip text") { Text("Target") } }
        rule.onNodeWithText("Target").performMouseInput { moveTo(Offset(2f, 2f)); moveTo(Offset(3f, 3f)) }
        rule.mainClock.advanceTimeBy(300)
        rule.onNodeWithText("Tip text").assertDoesNotExist()
        // The tip is absent at 300 ms and present at 500 ms, so the delay lies between the two.
        rule.mainClock.advanceTimeBy(200)
        rule.onNodeWithText("Tip text").assertExists()
    }
}
