/*
 * Wraps content so that a secondary-button press opens a context menu at the press position, and
 * the menu's dismiss callback closes it. The open flag is passed to content, and the entries are
 * built from items only when the menu opens. contextMenuItems just hands entries, offset, dismiss
 * callback and modifier on to ShowMenu.
 */
package app.ui.glass

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerButton
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.onPointerEvent
import androidx.compose.ui.unit.IntOffset
import ge.devtool.app.ui.chrome.uiId

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun showContextMenu(items: () -> List<MenuEntry>, content: @Composable (Boolean) -> Unit) {
    var isOpen by remember { mutableStateOf(false) }
    var offset by remember { mutableStateOf(IntOffset.Zero) }
    Box(
        Modifier.onPointerEvent(PointerEventType.Press) {
            // Primary and other buttons are ignored and leave the menu state as it is.
            if (it.button == PointerButton.Secondary) {
                // A press with no pointer changes is dropped, so the menu stays closed.
                val position = it.changes.firstOrNull()?.position ?: return@onPointerEvent
                // Fractions are truncated, so a press at (12.7, 40.2) gives (12, 40).
                offset = IntOffset(position.x.toInt(), position.y.toInt())
                // A second right-click while the menu is open moves the offset but does not
                // rebuild the entries, because the remember key does not change.
                isOpen = true
            }
        },
    ) {
        content(isOpen)
        if (isOpen) {
            // This branch leaves composition on close, so items() runs once per opening.
            val menu = remember(isOpen) { items() }
            contextMenuItems(
                items = menu,
                offset = offset,
                onDismiss = { isOpen = false },
                modifier = Modifier.uiId("flows.contextMenu"),
            )
        }
    }
}

@Composable
fun contextMenuItems(
    items: List<MenuEntry>,
    offset: IntOffset,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ShowMenu(items, offset, onDismiss, modifier)
}
