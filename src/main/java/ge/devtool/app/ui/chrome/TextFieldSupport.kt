/*
 * Adapts the state-based TextFieldState to a value-and-callback API. It routes Enter and Escape to
 * caller actions, and copies the span styles of a highlighted copy onto the text a field displays.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.AnnotatedString

/**
 * The edit buffer of a field bound to [value]: typing reports the new text through
 * [onValueChange], and the field shows [value] again whenever it differs, so a new value from the
 * caller replaces the text and an edit the caller refused is undone.
 */
@Composable
fun rememberSyncedTextFieldState(value: String, onValueChange: (String) -> Unit): TextFieldState {
    // Remembered once, so value only seeds it; later values arrive through the first effect.
    val state = remember { TextFieldState(value) }
    val currentValue by rememberUpdatedState(value)
    val currentOnValueChange by rememberUpdatedState(onValueChange)
    // Counts reported edits. Bumping it reruns the sync effect even when value did not change,
    // which is how a refused edit gets undone.
    var edits by remember { mutableIntStateOf(0) }
    LaunchedEffect(value, edits) {
        // Example: value is "ab" and the user types "abc", which is reported. If the caller keeps
        // "ab", edits becomes 1, this reruns and resets the text to "ab".
        if (state.text.toString() != value) state.setTextAndPlaceCursorAtEnd(value)
    }
    LaunchedEffect(state) {
        // The collector is keyed only on state. It reads the latest value and callback through the
        // updated-state holders, so new values do not restart it and it does not miss edits.
        snapshotFlow { state.text.toString() }.collect {
            // Text that already equals value is not reported, so the reset done above does not
            // echo back as an edit.
            if (it != currentValue) {
                currentOnValueChange(it)
                edits++
            }
        }
    }
    return state
}

/** Enter runs [onPrimary] and Escape runs [onSecondary]; a key without its action passes on. */
fun Modifier.imeActionModifier(onPrimary: (() -> Unit)?, onSecondary: (() -> Unit)?): Modifier =
    onPreviewKeyEvent { event ->
        val action = when (event.key) {
            Key.Enter, Key.NumPadEnter -> onPrimary
            Key.Escape -> onSecondary
            else -> null
        }
        // With no action for the key it returns false and the event passes on. With an action, a
        // key-up or repeat type is consumed without running it, so only the key-down triggers it.
        if (action == null || event.type != KeyEventType.KeyDown) return@onPreviewKeyEvent action != null
        action()
        true
    }

/** Shows the field's text with the spans [highlight] gives it; the text itself is left as it is. */
fun highlightOutput(highlight: (String) -> AnnotatedString): OutputTransformation =
    OutputTransformation {
        // Only span styles are copied, by index, so highlight must return a string whose offsets
        // line up with the field's text. Paragraph styles are dropped.
        highlight(asCharSequence().toString()).spanStyles.forEach { addStyle(it.item, it.start, it.end) }
    }
