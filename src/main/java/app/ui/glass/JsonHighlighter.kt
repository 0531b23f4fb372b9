/*
 * Colours JSON for display in one pass over the text, attaching a SpanStyle to each recognised
 * token of an unchanged copy. highlightJson drives the loop, scanToken finds where each token
 * ends, and styleFor picks its colour, using isKeyAhead to tell keys from plain strings. Malformed
 * input is never rejected; characters that start no token are simply left unstyled.
 */
package app.ui.glass

import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight

import ge.devtool.app.ui.chrome.ConductorChromeTokens
import ge.devtool.app.ui.chrome.highlightOutput

/**
 * One-pass JSON tokenizer that adds a span per token; a string followed by
 * `:` is styled as a key. The text itself is left unchanged.
 */
object JsonHighlighter {
    private val literals = listOf("true", "false", "null")

    @Composable
    fun rememberJsonColors(): JsonColors = JsonColors(
        key = ConductorChromeTokens.indigo,
        string = ConductorChromeTokens.pass,
        number = ConductorChromeTokens.warn,
        literal = ConductorChromeTokens.info,
        structural = ConductorChromeTokens.textDim,
    )

    fun highlightJson(text: String, colors: JsonColors): AnnotatedString {
        // Very large payloads are left unstyled.
        if (text.length > 100_000) return AnnotatedString(text)
        // The text is appended before any styling, so every addStyle range indexes the original
        // characters directly.
        return buildAnnotatedString {
            append(text)
            var i = 0
            while (i < text.length) {
                val end = scanToken(text, i)
                if (end > i) addStyle(styleFor(text, i, end, colors), i, end)
                // maxOf guarantees progress. When scanToken returns i for an unrecognised
                // character such as a space, the loop still moves one step.
                i = maxOf(end, i + 1)
            }
        }
    }

    /**
     * Returns the index just past the token starting at i, or i itself when no token starts there.
     */
    private fun scanToken(text: String, i: Int): Int {
        val c = text[i]
        return when {
            c == '"' -> scanString(text, i)
            c in "{}[]:," -> i + 1
            // A minus counts only when a digit follows: '-5' scans as a number, but a lone '-' is
            // skipped.
            c.isDigit() || (c == '-' && text.getOrNull(i + 1)?.isDigit() == true) ->
                scanNumber(text, i)
            else -> literals.firstOrNull { text.startsWith(it, i) && isWordBoundary(text, i) }
                ?.let { i + it.length }
                ?: i
        }
    }

    /**
     * Stops literals glued to a preceding letter or digit, so 'xtrue' gets no literal span.
     */
    private fun isWordBoundary(text: String, i: Int): Boolean =
        i == 0 || !text[i - 1].isLetterOrDigit()

    private fun scanString(text: String, start: Int): Int {
        var j = start + 1
        while (j < text.length) {
            // A backslash skips the next character, so an escaped quote does not end the string.
            when (text[j]) {
                '\\' -> j += 2
                '"' -> return j + 1
                else -> j++
            }
        }
        // An unterminated string runs to the end of the text.
        return text.length
    }

    private fun scanNumber(text: String, start: Int): Int {
        var j = start + 1
        // Dots, signs and exponent letters are accepted after the first character, so '1e-3' is
        // one token.
        while (j < text.length && (text[j].isDigit() || text[j] in ".eE+-")) j++
        return j
    }

    private fun styleFor(text: String, start: Int, end: Int, colors: JsonColors): SpanStyle =
        when {
            // A string followed by optional whitespace and a colon is a key; in '"a" : 1', "a" is
            // a key.
            text[start] == '"' ->
                if (isKeyAhead(text, end)) SpanStyle(colors.key, fontWeight = FontWeight.Medium)
                else SpanStyle(colors.string)
            // Only literal tokens can start with t, f or n, since scanToken yields no other token
            // beginning with those letters.
            text[start] in "tfn" -> SpanStyle(colors.literal, fontWeight = FontWeight.Medium)
            text[start] in "{}[]:," -> SpanStyle(colors.structural)
            else -> SpanStyle(colors.number)
        }

    private fun isKeyAhead(text: String, end: Int): Boolean {
        var j = end
        while (j < text.length && text[j].isWhitespace()) j++
        return j < text.length && text[j] == ':'
    }

    /** Output-only highlighter: the text round-trips unchanged, only styled. */
    fun outputTransformation(colors: JsonColors): OutputTransformation =
        highlightOutput { highlightJson(it, colors) }
}
