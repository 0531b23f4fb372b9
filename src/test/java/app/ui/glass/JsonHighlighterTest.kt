/*
 * Checks that JsonHighlighter.highlightJson returns the text unchanged and colours keys, strings,
 * numbers, literals and punctuation, while leaving whitespace and stray words plain. spans turns
 * the styled ranges into ordered "text=colour" entries, so each test compares the whole list and
 * an extra, missing or reordered span fails.
 */
package app.ui.glass

import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class JsonHighlighterTest {
    private val colors = JsonColors(
        key = Color.Red, string = Color.Green, number = Color.Blue,
        literal = Color.Magenta, structural = Color.Gray,
    )

    /** Each styled range as "text=colour", in order. */
    private fun spans(text: String): List<String> {
        val out = JsonHighlighter.highlightJson(text, colors)
        assertEquals(text, out.text)
        return out.spanStyles.sortedBy { it.start }.map { "${text.substring(it.start, it.end)}=${name(it.item.color)}" }
    }

    private fun name(c: Color) = when (c) {
        colors.key -> "key"; colors.string -> "str"; colors.number -> "num"
        colors.literal -> "lit"; colors.structural -> "punct"; else -> "?"
    }

    @Test
    fun keysStringsAndStructure() {
        assertEquals(
            listOf("{=punct", "\"a\"=key", ":=punct", "\"x\"=str", ",=punct", "\"b\"=key", ":=punct", "[=punct", "]=punct", "}=punct"),
            spans("{\"a\" : \"x\", \"b\":\n[]}"),
        )
    }

    @Test
    fun numbersAndLiterals() {
        // In "- 7" a space parts the minus from its digit, so the minus stays plain and only 7 is
        // a number.
        assertEquals(listOf("-1.5e+3=num", ",=punct", "7=num"), spans("-1.5e+3, - 7"))
        assertEquals(listOf("[=punct", "true=lit", ",=punct", "null=lit", ",=punct", "false=lit", "]=punct"), spans("[true,null, false]"))
        // A literal inside a word is not one.
        assertEquals(emptyList<String>(), spans("xnull isfalse"))
    }

    @Test
    fun unterminatedStringsAndEscapes() {
        assertEquals(listOf("\"ab, 1=str"), spans("\"ab, 1"))
        // An escaped quote does not end the string, while an escaped backslash leaves the next
        // quote free to end it.
        assertEquals(listOf("\"a\\\"b\"=key", ":=punct", "\"c\\\\\"=str", "}=punct"), spans("\"a\\\"b\":\"c\\\\\"}"))
        assertEquals(listOf("\"x\\=str"), spans("\"x\\"))
    }

    @Test
    fun overLongTextStaysPlain() {
        val long = "1," + " ".repeat(100_000)
        assertTrue(JsonHighlighter.highlightJson(long, colors).spanStyles.isEmpty())
        // At two characters shorter, 100,000 in all, the text is still highlighted, so the cut-off
        // lies between these two lengths.
        assertEquals(listOf("1=num", ",=punct"), spans(long.dropLast(2)))
    }
}
