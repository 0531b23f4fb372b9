/*
 * Turns key-down events into actions on a ContextMenuState: arrows and Home, End, PageUp and
 * PageDown move the selection, Right and Left step into and out of submenus, Enter or Space hands
 * the selected leaf to onActivate, and other plain letters or digits search by prefix.
 */
package app.ui.glass

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isAltPressed
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.isMetaPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.utf16CodePoint

// Keyboard navigation for the context menu; the event is always reported as consumed.
fun handleKeyEvent(
    state: ContextMenuState,
    event: KeyEvent,
    onDismiss: () -> Unit,
    onActivate: (MenuEntry.Item) -> Unit,
): Boolean {
    // Key-up events still count as consumed but do nothing, so each press acts once.
    if (event.type != KeyEventType.KeyDown) return true
    when (event.key) {
        Key.DirectionDown -> state.moveSelection(1)
        Key.DirectionUp -> state.moveSelection(-1)
        Key.MoveHome, Key.PageUp -> state.selectEdge(last = false)
        Key.MoveEnd, Key.PageDown -> state.selectEdge(last = true)
        Key.DirectionRight -> state.enterSubmenu()
        Key.DirectionLeft -> state.goBack()
        // Escape calls onDismiss only when goBack returns false.
        Key.Escape -> if (!state.goBack()) onDismiss()
        // With no selected leaf, nothing is activated.
        Key.Enter, Key.NumPadEnter, Key.Spacebar -> state.getSelectedLeaf()?.let(onActivate)
        Key.Tab -> onDismiss()
        else -> printableCharOf(event)?.let { state.selectByPrefix(it) }
    }
    return true
}

private fun printableCharOf(event: KeyEvent): Char? {
    // Chords with a modifier are left alone, so they never start a prefix search.
    if (event.isMetaPressed || event.isCtrlPressed || event.isAltPressed) return null
    // toChar keeps the low 16 bits. For example, 'a' (97) gives 'a', while '-' fails
    // isLetterOrDigit and gives null.
    val ch = event.utf16CodePoint.toChar()
    return if (ch.isLetterOrDigit()) ch else null
}
