/*
 * Folds an InteractionSource's press and focus events into one Compose Boolean state. A coroutine
 * collects the source's interactions and recomputes the value after every event.
 */
package app.ui.glass

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/** Focused-but-not-pressed state; unfocusing clears both. */
@Composable
internal fun rememberFocusedState(source: InteractionSource): State<Boolean> {
    val focused = remember { mutableStateOf(false) }
    // Keyed on source: a new source cancels this collector and starts a fresh one with both flags
    // reset to false.
    LaunchedEffect(source) {
        var pressed = false
        var focusedInteraction = false
        source.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> pressed = true
                is FocusInteraction.Focus -> focusedInteraction = true
                is FocusInteraction.Unfocus -> {
                    focusedInteraction = false
                    pressed = false
                }
            }
            // A press keeps this false until the next Unfocus, because release events match no
            // branch. For example, Focus then Press gives false, and a later Unfocus then Focus
            // gives true.
            focused.value = focusedInteraction && !pressed
        }
    }
    return focused
}
