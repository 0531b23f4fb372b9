package app.ui.glass

import ge.devtool.app.ui.chrome.IconDef

/** A single menu row: a clickable item, or a divider separating groups. */
sealed class MenuEntry {
    /**
     * Only Items with enabled set are reachable by keyboard moves, prefix search and openSubmenu.
     */
    data class Item(
        val label: String,
        val icon: IconDef? = null,
        val shortcut: String? = null,
        val danger: Boolean = false,
        val accent: Boolean = false,
        val enabled: Boolean = true,
        /**
         * Non-null means this row opens a deeper submenu instead of firing a command.
         */
        val children: List<MenuEntry>? = null,
        val onClick: () -> Unit = {},
    ) : MenuEntry()

    data object Sep : MenuEntry()
}
