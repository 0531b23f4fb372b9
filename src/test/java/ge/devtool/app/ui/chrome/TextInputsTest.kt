/*
 * Tests the text inputs through their semantics and captured pixels. field finds the single node
 * that has a set-text action, and shownText reads what that node displays, so a test can tell the
 * caller's value apart from what was typed. BareTextInput, SearchInput, TextArea and RemovableChip
 * are each driven only by the caller's state and callbacks.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.ui.glass.JsonColors
import app.ui.glass.JsonHighlighter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

class TextInputsTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * A getter, so each use queries the current tree.
     */
    private val field get() = rule.onNode(hasSetTextAction())
    private fun shownText() = field.fetchSemanticsNode().config[SemanticsProperties.EditableText]

    /**
     * Flattens a capture into a list of colours, so two captures compare pixel for pixel and a
     * colour check is a simple contains.
     */
    private fun ImageBitmap.pixels(): List<Color> = toPixelMap().let { m -> (0 until m.width).flatMap { x -> (0 until m.height).map { y -> m[x, y] } } }

    @Test
    fun typingReachesCallerAndCallerValueShows() {
        var value by mutableStateOf("")
        var focused = false
        // The caller refuses any text holding a digit.
        rule.setContent { BareTextInput(value, { if (it.none(Char::isDigit)) value = it }, autoFocus = true, onFocusChanged = { focused = it }) }
        field.assertIsFocused()
        assertTrue(focused)
        field.performTextInput("ab")
        rule.waitForIdle()
        assertEquals("ab", value)
        // The field shows a value that the caller changes.
        value = "xyz"
        rule.waitForIdle()
        assertEquals("xyz", shownText().text)
        // The caller rejects "xyz1", so the field keeps showing "xyz"; what it displays comes from
        // value, not from its own edits.
        field.performTextInput("1")
        rule.waitForIdle()
        assertEquals("xyz", shownText().text)
    }

    @Test
    fun placeholderShowsOnlyWhileEmpty() {
        var value by mutableStateOf("")
        var placeholder by mutableStateOf("Type here")
        rule.setContent { BareTextInput(value, { value = it }, Modifier.width(200.dp).testTag("f"), placeholder) }
        fun shot() = rule.onNodeWithTag("f").captureToImage().pixels()
        val emptyWith = shot()
        placeholder = ""
        // Removing the placeholder changes how an empty field looks, so the placeholder was drawn.
        assertNotEquals(emptyWith, shot())
        value = "abc"
        val typedWithout = shot()
        placeholder = "Type here"
        // With text present, the placeholder has no effect on the drawing.
        assertEquals(typedWithout, shot())
    }

    @Test
    fun secureFieldHidesCharacters() {
        var value by mutableStateOf("")
        rule.setContent { BareTextInput(value, { value = it }, Modifier.width(200.dp).testTag("f"), secure = true) }
        fun shot() = rule.onNodeWithTag("f").captureToImage().pixels()
        val empty = shot()
        value = "hunter2"
        val secret = shot()
        // Text in a secure field changes the drawing compared with the empty field.
        assertNotEquals(empty, secret)
        // Every character is drawn alike, so other text of the same length looks the same.
        value = "WWWWWWW"
        assertEquals(secret, shot())
    }

    @Test
    fun enterSearchesAndEscapeClears() {
        var searches = 0
        var clears = 0
        rule.setContent { SearchInput("q", {}, onSearch = { searches++ }, onClear = { clears++ }) }
        // The click focuses the field so that key events reach it.
        field.performClick()
        field.performKeyInput { pressKey(Key.Enter) }
        // Enter calls onSearch and not onClear.
        assertEquals(1 to 0, searches to clears)
        field.performKeyInput { pressKey(Key.Escape) }
        // Escape calls onClear and not onSearch.
        assertEquals(1 to 1, searches to clears)
    }

    @Test
    fun clearButtonAppearsWithTextAndEmptiesQuery() {
        var query by mutableStateOf("")
        rule.setContent { SearchInput(query, { query = it }) }
        // The clear button exists only while the query is non-empty.
        rule.onNodeWithContentDescription("Clear search").assertDoesNotExist()
        field.performTextInput("run")
        rule.onNodeWithContentDescription("Clear search").performClick()
        assertEquals("", query)
        // Clearing empties both the caller's query and the displayed text, keeps focus in the
        // field and removes the button.
        assertEquals("", shownText().text)
        field.assertIsFocused()
        rule.onNodeWithContentDescription("Clear search").assertDoesNotExist()
    }

    @Test
    fun jsonTextAreaColoursTokensAndKeepsText() {
        val json = "{\"key\": \"value\"}"
        val colors = JsonColors(Color.Red, Color.Green, Color.Blue, Color.Magenta, Color.Yellow)
        rule.setContent {
            // Density 4 draws the glyphs large enough that each token colour appears unblended in
            // some pixel.
            CompositionLocalProvider(LocalDensity provides Density(4f)) {
                TextArea(json, {}, Modifier.testTag("area"), outputTransformation = JsonHighlighter.outputTransformation(colors))
            }
        }
        // The output transformation only recolours; the text itself is unchanged.
        assertEquals(json, shownText().text)
        val pixels = rule.onNodeWithTag("area").captureToImage().pixels()
        // The sample has keys, string values and structural characters, so those three colours
        // must appear in the capture.
        for (c in listOf(colors.key, colors.string, colors.structural)) assertTrue("$c", c in pixels)
    }

    @Test
    fun chipRemoveButtonCallsOnRemove() {
        var removed = 0
        rule.setContent { RemovableChip("status:fail", { removed++ }) }
        // The remove button's description is "Remove" followed by the chip text.
        rule.onNodeWithContentDescription("Remove status:fail").performClick()
        assertEquals(1, removed)
    }
}
