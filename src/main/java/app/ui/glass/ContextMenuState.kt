package app.ui.glass

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset

/**
 * Authoritative open/close + selection model for a (possibly nested) context
 * menu, with one [MenuLevel] per open panel.
 */
@Stable
class ContextMenuState internal constructor(items: List<MenuEntry>) {
    /**
     * Starts with the root level; goBack and trimLevels never remove it, so levels is never empty
     * and currentLevel cannot fail.
     */
    val levels = mutableStateListOf(MenuLevel(items))
    private var anchor: Offset? = null

    /**
     * Records a new anchor position, reporting whether it differs from the previous
     * one. A null position is not recorded and always reports true.
     */
    fun updateAnchor(position: Offset?): Boolean {
        if (position == null) return true
        val moved = position != anchor
        anchor = position
        return moved
    }

    private fun currentLevel(): MenuLevel = levels.last()

    private fun isItemEnabled(items: List<MenuEntry>, index: Int): Boolean =
        (items.getOrNull(index) as? MenuEntry.Item)?.enabled ?: false

    /** The submenu currently open out of `levelIndex`'s `itemIndex`, if any. */
    fun findChildLevel(levelIndex: Int, itemIndex: Int): MenuLevel? {
        val child = levels.getOrNull(levelIndex + 1) ?: return null
        // Each level has at most one child: the level below belongs to whichever item is selected
        // here.
        return child.takeIf { levels[levelIndex].selectedIndex == itemIndex }
    }

    /**
     * Selects `itemIndex` at `levelIndex`, closing every deeper level first, and opens
     * its submenu if it has one. No-op for a missing, separator or disabled item, or
     * when the item is already selected and is either a leaf or has its submenu open.
     */
    fun openSubmenu(
        levelIndex: Int,
        itemIndex: Int,
    ) {
        val level = levels.getOrNull(levelIndex) ?: return
        val item = level.items.getOrNull(itemIndex) as? MenuEntry.Item ?: return
        if (!item.enabled) return
        // Re-hovering the selected leaf, or a submenu item whose panel is already open, leaves
        // deeper levels and their selections untouched.
        if (level.selectedIndex == itemIndex && (item.children == null || levels.size > levelIndex + 1)) {
            return
        }
        // Trim before selecting, so a sibling's open submenu closes before this item's own submenu
        // opens.
        trimLevels(keepThroughLevel = levelIndex)
        level.selectedIndex = itemIndex
        item.children?.let { levels += MenuLevel(it) }
    }

    /**
     * Clears the selection at `levelIndex` if it is `itemIndex` and no deeper
     * level is open.
     */
    fun clearSelectionIfLast(
        levelIndex: Int,
        itemIndex: Int,
    ) {
        val level = levels.getOrNull(levelIndex) ?: return
        if (level.selectedIndex != itemIndex) return
        // Leaving an item whose submenu is open keeps it highlighted.
        if (levels.size != levelIndex + 1) return
        level.selectedIndex = -1
    }

    /** Moves the deepest level's selection by `step` among its enabled items, wrapping around. */
    fun moveSelection(step: Int) {
        val level = currentLevel()
        val enabled = level.items.indices.filter { isItemEnabled(level.items, it) }
        if (enabled.isEmpty()) return
        val currentPos = enabled.indexOf(level.selectedIndex)
        level.selectedIndex = when {
            // With no enabled selection, a positive step lands on the first enabled item and zero
            // or negative on the last. Otherwise it wraps: enabled [0, 2, 5] at 5 with step +1
            // gives floorMod(3, 3) = 0, so index 0.
            currentPos < 0 -> if (step > 0) enabled.first() else enabled.last()
            else -> enabled[Math.floorMod(currentPos + step, enabled.size)]
        }
    }

    /** Selects the first or last enabled item of the deepest level, or nothing if none is enabled. */
    fun selectEdge(last: Boolean) {
        val level = currentLevel()
        val enabled = level.items.indices.filter { isItemEnabled(level.items, it) }
        level.selectedIndex = (if (last) enabled.lastOrNull() else enabled.firstOrNull()) ?: -1
    }

    /**
     * Selects the next enabled item after the current one in the deepest level whose
     * label starts with `char`, wrapping around.
     */
    internal fun selectByPrefix(char: Char) {
        val level = currentLevel()
        val n = level.items.size
        // Scanning from start + 1 visits all n items and reaches the current one last; n = 4 at 2
        // checks 3, 0, 1, 2. With no selection the scan begins at 0, and an empty list gives an
        // empty range.
        val start = maxOf(level.selectedIndex, -1)
        val hit = (1..n)
            .map { Math.floorMod(start + it, n) }
            .firstOrNull {
                // The cast runs only after isItemEnabled has found an Item.
                isItemEnabled(level.items, it) &&
                    (level.items[it] as MenuEntry.Item).label.startsWith(char, ignoreCase = true)
            }
        hit?.let { level.selectedIndex = it }
    }

    /** Replaces the items of every open level, following the selected submenus downwards. */
    internal fun setItems(items: List<MenuEntry>) {
        var current = items
        for (level in levels) {
            level.items = current
            // Stops at the first level whose selection is not a submenu item; deeper levels keep
            // their old items, and no selectedIndex is adjusted.
            val item = current.getOrNull(level.selectedIndex) as? MenuEntry.Item ?: break
            current = item.children ?: break
        }
    }

    /**
     * Descends into the selected item if it has a submenu, opening it and
     * highlighting the first enabled child entry. Reports whether it did so.
     */
    fun enterSubmenu(): Boolean {
        // If the submenu is already open (e.g. opened by hovering), just move into it
        // rather than pushing a duplicate level.
        if (levels.size > 1 && currentLevel().selectedIndex == -1) {
            moveSelection(+1)
            // False when the open submenu has no enabled entry.
            return currentLevel().selectedIndex != -1
        }
        val current = currentLevel()
        val item = current.items.getOrNull(current.selectedIndex) as? MenuEntry.Item ?: return false
        val children = item.children ?: return false
        if (!item.enabled) return false
        levels += MenuLevel(children)
        // From -1 this selects the first enabled child; true is returned even if there is none.
        moveSelection(+1)
        return true
    }

    /** Returns to the parent menu level; reports whether there was one to return to. */
    fun goBack(): Boolean {
        if (levels.size <= 1) return false
        levels.removeAt(levels.lastIndex)
        return true
    }

    /**
     * The enabled leaf item under the cursor, or null if the cursor is on nothing
     * clickable. If the cursor is on a submenu, descends into it as a side effect
     * rather than returning anything to click.
     */
    fun getSelectedLeaf(): MenuEntry.Item? {
        val current = currentLevel()
        val item = current.items.getOrNull(current.selectedIndex) as? MenuEntry.Item ?: return null
        if (!item.enabled) return null
        if (item.children != null) {
            enterSubmenu()
            return null
        }
        return item
    }

    /** Drops every level deeper than `keepThroughLevel`. */
    private fun trimLevels(keepThroughLevel: Int) {
        while (levels.size > keepThroughLevel + 1) {
            levels.removeAt(levels.lastIndex)
        }
    }

    companion object {
        /**
         * Describes the items as nested lists of label, enabled flag, shortcut and the
         * described children; separators become "-".
         */
        fun describeItems(items: List<MenuEntry>): List<Any?> = items.map { entry ->
            when (entry) {
                is MenuEntry.Sep -> "-"
                is MenuEntry.Item -> listOf(
                    entry.label,
                    entry.enabled,
                    entry.shortcut,
                    entry.children?.let(Companion::describeItems),
                )
            }
        }
    }

    class MenuLevel(
        items: List<MenuEntry>,
    ) {
        var items by mutableStateOf(items)

        /** The item hovered or reached by keyboard at this level (-1 = none). */
        var selectedIndex by mutableIntStateOf(-1)
    }
}
