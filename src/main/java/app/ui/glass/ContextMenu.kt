/*
 * Draws a keyboard- and pointer-driven context menu in a popup, where any item with children opens
 * a nested submenu popup beside its row. ShowMenu keeps one ContextMenuState for the whole tree
 * and passes it down. MenuLevel draws the level at a given index. MenuRow reports pointer, exit
 * and click events back to that state, and opens the next level when the state reports a child
 * level for the row. Keyboard input is handled only on the root level, because rows are made
 * unfocusable. Choosing a leaf item dismisses the menu before the item's action runs.
 */
package app.ui.glass

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.onPointerEvent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

import ge.devtool.app.ui.chrome.ConductorChromeTokens
import ge.devtool.app.ui.chrome.ConductorIcons
import ge.devtool.app.ui.chrome.Icon
import ge.devtool.app.ui.chrome.IconDef
import ge.devtool.app.ui.chrome.uiId

private val rowHeight = 26.dp

private val contentPadding = 4.dp

private val cornerRadius = 8.dp

private val innerCornerRadius = 4.dp

private val iconSize = 14.dp

private val minMenuWidth = 180.dp

private val maxMenuWidth = 320.dp

@Composable
fun ShowMenu(
    items: List<MenuEntry>,
    offset: IntOffset,
    onDismiss: () -> Unit,
    modifier: Modifier,
) {
    // The state object is rebuilt only when the value from describeItems changes. Otherwise it is
    // kept across recompositions and refreshed through setItems, which SideEffect runs after every
    // successful composition.
    val menu = remember(ContextMenuState.describeItems(items)) { ContextMenuState(items) }
    SideEffect { menu.setItems(items) }
    val focusRequester = remember { FocusRequester() }
    // Dismissing first closes the popup before the item's onClick runs, so the action never runs
    // while the menu is still shown.
    val onSelect: (MenuEntry.Item) -> Unit = { onDismiss(); it.onClick() }
    Popup(
        popupPositionProvider = remember(offset) { MenuPositionProvider(offset) },
        onDismissRequest = onDismiss,
        properties = PopupProperties(focusable = true),
    ) {
        // Keys are read as preview events on the root level, so handleKeyEvent sees them before
        // any descendant can, and it gets the same dismiss and select paths as pointer clicks.
        val keyHandler = remember(menu, onDismiss, onSelect) {
            { event: KeyEvent -> handleKeyEvent(menu, event, onDismiss, onSelect) }
        }
        // Only level 0 gets the focus requester, focusable and key handler. Submenu levels add
        // only a tag modifier, so every key press is routed through this root level.
        MenuLevel(
            menu = menu,
            levelIndex = 0,
            onSelect = onSelect,
            modifier = modifier
                .focusRequester(focusRequester)
                .focusable()
                .onPreviewKeyEvent(keyHandler),
        )
    }
    // Focus is requested after the first composition, so arrow and escape keys work without a
    // click first. The requester is remembered, so this runs once while the menu stays in
    // composition.
    LaunchedEffect(focusRequester) { focusRequester.requestFocus() }
}

/**
 * Renders one menu level as a bordered, shadowed column of its items.
 */
@Composable
@Suppress("LongMethod", "CyclomaticComplexMethod")
private fun MenuLevel(
    menu: ContextMenuState,
    levelIndex: Int,
    onSelect: (MenuEntry.Item) -> Unit,
    modifier: Modifier = Modifier,
) {
    // An index past the end of the state's levels draws nothing, for example when a submenu level
    // is gone before its popup recomposes.
    val level = menu.levels.getOrNull(levelIndex) ?: return
    val shape = RoundedCornerShape(cornerRadius)
    // IntrinsicSize.Max sizes the column to its widest row, which is then clamped to 180–320 dp.
    // Rows fill that width, so every highlight spans the same width. The shadow is applied before
    // the clip, so the clip does not cut it off.
    Column(
        modifier
            .width(IntrinsicSize.Max)
            .widthIn(min = minMenuWidth, max = maxMenuWidth)
            .shadow(10.dp, shape)
            .clip(shape)
            .background(ConductorChromeTokens.bg2)
            .border(1.dp, ConductorChromeTokens.borderStrong, shape)
            .padding(contentPadding),
    ) {
        // The index also counts separators, so it is the entry's position in level.items, and it
        // is compared with selectedIndex and passed to the state's methods.
        level.items.forEachIndexed { index, entry ->
            when (entry) {
                is MenuEntry.Sep -> MenuDivider()

                is MenuEntry.Item -> MenuRow(
                    menu = menu,
                    levelIndex = levelIndex,
                    index = index,
                    item = entry,
                    onSelect = onSelect,
                )
            }
        }
    }
}

@Composable
private fun MenuDivider() {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 6.dp, vertical = 4.dp)
            .height(1.dp)
            .background(ConductorChromeTokens.border),
    )
}

@Composable
@Suppress("CyclomaticComplexMethod")
private fun RowScope.MenuItemContent(item: MenuEntry.Item) {
    // A disabled state wins over danger, so a disabled danger item is drawn faint, not in the fail
    // colour.
    val labelColor = when {
        !item.enabled -> ConductorChromeTokens.textFaint
        item.danger -> ConductorChromeTokens.fail
        else -> ConductorChromeTokens.text
    }
    // Icons use the same priority as labels, with accent as a third case that applies only when
    // the item is neither disabled nor danger.
    val iconColor = when {
        !item.enabled -> ConductorChromeTokens.textFaint
        item.danger -> ConductorChromeTokens.fail
        item.accent -> ConductorChromeTokens.teal
        else -> ConductorChromeTokens.textMuted
    }
    // The fixed 16 dp slot is kept even when there is no icon, so labels line up across rows with
    // and without icons.
    Box(Modifier.width(16.dp), contentAlignment = Alignment.Center) {
        item.icon?.let {
            Icon(
                def = it,
                size = iconSize,
                color = iconColor,
            )
        }
    }
    Spacer(Modifier.width(8.dp))
    // Weight 1f gives the label all leftover width, which pushes the chevron or shortcut to the
    // end. Past the 320 dp cap the label ends in an ellipsis.
    Text(
        item.label,
        modifier = Modifier.weight(1f),
        color = labelColor,
        fontSize = 12.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
    // Children take precedence over a shortcut, so an item that has both shows only the chevron.
    when {
        item.children != null -> {
            Spacer(Modifier.width(16.dp))
            Icon(
                ConductorIcons.Chevron,
                size = 10.dp,
                color = ConductorChromeTokens.textMuted,
                modifier = Modifier.offset(x = 3.dp),
            )
        }

        item.shortcut != null -> {
            Spacer(Modifier.width(24.dp))
            Text(
                item.shortcut,
                color = ConductorChromeTokens.textMuted,
                fontSize = 11.sp,
                maxLines = 1,
            )
        }

    }
}

@Composable
private fun MenuRow(
    menu: ContextMenuState,
    levelIndex: Int,
    index: Int,
    item: MenuEntry.Item,
    onSelect: (MenuEntry.Item) -> Unit,
) {
    // A disabled row never draws the highlight, even when selectedIndex points at it.
    val selected = menu.levels[levelIndex].selectedIndex == index && item.enabled
    // A non-null result makes this row host the next level's popup.
    val childLevel = menu.findChildLevel(levelIndex, index)
    // Holds this row's layout coordinates so pointer positions can be mapped to window space.
    val anchor = remember { AnchorCoordinates() }
    // Danger items are highlighted with the red background, all others with the accent background.
    val bg = if (item.danger) ConductorChromeTokens.redBg else ConductorChromeTokens.accentBg
    val interactionSource = remember { MutableInteractionSource() }
    Box {
        Row(
            Modifier
                .fillMaxWidth()
                .height(rowHeight)
                .clip(RoundedCornerShape(innerCornerRadius))
                .background(if (selected) bg else Color.Transparent)
                .onGloballyPositioned { anchor.coordinates = it }
                .onPointerEvent(PointerEventType.Enter) { event ->
                    if (menu.updateAnchor(anchor.toWindowOffset(event))) {
                        // The submenu is opened only when updateAnchor returns true. The offset it
                        // receives is null while the row is detached.
                        menu.openSubmenu(levelIndex, index)
                    }
                }
                .onPointerEvent(PointerEventType.Move) { event ->
                    if (menu.updateAnchor(anchor.toWindowOffset(event))) {
                        menu.openSubmenu(levelIndex, index)
                    }
                }
                .onPointerEvent(PointerEventType.Exit) {
                    // Leaving the row hands its level and index to clearSelectionIfLast, which
                    // decides whether the selection is cleared.
                    menu.clearSelectionIfLast(levelIndex, index)
                }
                .focusProperties { canFocus = false }
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = item.enabled,
                    role = Role.Button,
                ) {
                    // A click always tells the state to open this row's submenu, but only a leaf
                    // item is selected. Clicking a parent item keeps the menu open.
                    menu.openSubmenu(levelIndex, index)
                    if (item.children == null) onSelect(item)
                }
                .semantics { this.selected = selected }
                .padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) { MenuItemContent(item) }
        // The submenu popup is declared inside this row's Box, so its positioner places it
        // relative to this row. It is not focusable, so it does not take focus from the root
        // popup.
        if (childLevel != null) {
            // The submenu positioner gets the level's padding plus its 1dp border, in pixels.
            val container = LocalDensity.current.run { (contentPadding + 1.dp).roundToPx() }
            Popup(
                popupPositionProvider = remember(container) { MarginPopupPositioner(container) },
                properties = PopupProperties(focusable = false),
            ) {
                MenuLevel(
                    menu = menu,
                    levelIndex = levelIndex + 1,
                    onSelect = onSelect,
                    modifier = Modifier.uiId("flows.contextSubmenu"),
                )
            }
        }
    }
}

// Maps the event's first pointer position to window coordinates, or null while the row isn't attached.
private fun AnchorCoordinates.toWindowOffset(event: PointerEvent): Offset? {
    val attached = coordinates?.takeIf { it.isAttached } ?: return null
    // The row-local position of the first pointer change is converted to window space, so every
    // row reports positions in the same coordinate space.
    return attached.localToWindow(event.changes.first().position)
}
