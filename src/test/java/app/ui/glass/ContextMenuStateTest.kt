/*
 * Tests ContextMenuState without any UI. They check keyboard movement over enabled rows,
 * first-letter jumps, entering and leaving submenus, hover-driven opening and clearing, item
 * replacement and the description format. Each level's selection is read as a list of indexes, one
 * per open level, where -1 means nothing is selected.
 */
package app.ui.glass

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ContextMenuStateTest {
    /**
     * Top level by index: 0 Alpha, 1 separator, 2 disabled beta, 3 Bravo (children: disabled Off,
     * One, Two), 4 Charlie, 5 copy. The run callback lets a test see which action ran.
     */
    private fun items(run: (String) -> Unit = {}) = listOf(
        MenuEntry.Item("Alpha", shortcut = "A", onClick = { run("Alpha") }),
        MenuEntry.Sep,
        MenuEntry.Item("beta", enabled = false),
        MenuEntry.Item(
            "Bravo",
            children = listOf(
                MenuEntry.Item("Off", enabled = false),
                MenuEntry.Item("One", onClick = { run("One") }),
                MenuEntry.Item("Two", onClick = { run("Two") }),
            ),
        ),
        MenuEntry.Item("Charlie"),
        MenuEntry.Item("copy"),
    )

    /**
     * One selectedIndex per open level, top level first.
     */
    private val ContextMenuState.sel get() = levels.map { it.selectedIndex }

    @Test
    fun movesWrapOverEnabledRowsOnly() {
        val s = ContextMenuState(items())
        // From no selection, moving back wraps to the last enabled row, copy at 5.
        s.moveSelection(-1)
        assertEquals(listOf(5), s.sel)
        s.moveSelection(1)
        assertEquals(listOf(0), s.sel)
        s.moveSelection(1) // skips the separator and the disabled "beta"
        assertEquals(listOf(3), s.sel)
        s.moveSelection(-1)
        s.moveSelection(-1)
        assertEquals(listOf(5), s.sel)
        s.selectEdge(last = false)
        assertEquals(listOf(0), s.sel)
        s.selectEdge(last = true)
        assertEquals(listOf(5), s.sel)
        // With no enabled row, neither movement nor selectEdge selects anything.
        val none = ContextMenuState(listOf(MenuEntry.Sep, MenuEntry.Item("x", enabled = false)))
        none.moveSelection(1)
        none.selectEdge(last = true)
        assertEquals(listOf(-1), none.sel)
    }

    @Test
    fun prefixJumpsToNextEnabledMatchCaseInsensitivelyAndWraps() {
        val s = ContextMenuState(items())
        // "beta" also starts with b but is disabled, so Bravo at 3 is chosen.
        s.selectByPrefix('B')
        assertEquals(listOf(3), s.sel)
        s.selectByPrefix('c')
        assertEquals(listOf(4), s.sel)
        s.selectByPrefix('C')
        assertEquals(listOf(5), s.sel)
        // Charlie and copy both match c; from copy, the search wraps back to Charlie.
        s.selectByPrefix('c')
        assertEquals(listOf(4), s.sel)
        // With no match, the selection stays where it was.
        s.selectByPrefix('z')
        assertEquals(listOf(4), s.sel)
    }

    @Test
    fun submenuEnterBackAndTrim() {
        val s = ContextMenuState(items())
        // Nothing is selected, so there is no submenu to enter.
        assertFalse(s.enterSubmenu())
        s.selectByPrefix('b')
        assertTrue(s.enterSubmenu())
        assertEquals(listOf(3, 1), s.sel) // first enabled child
        assertTrue(s.goBack())
        assertEquals(listOf(3), s.sel)
        assertFalse(s.goBack())
        // Asking for the leaf while a parent is selected opens that parent and returns null.
        assertNull(s.getSelectedLeaf()) // on a parent: enters it
        assertEquals(listOf(3, 1), s.sel)
        s.moveSelection(1)
        assertEquals("Two", s.getSelectedLeaf()?.label)
        s.openSubmenu(0, 0) // a sibling closes the submenu
        assertEquals(listOf(0), s.sel)
        s.openSubmenu(0, 2) // disabled: nothing
        assertEquals(listOf(0), s.sel)
        s.openSubmenu(0, 3) // hover opens it with nothing selected inside
        assertEquals(listOf(3, -1), s.sel)
        // findChildLevel returns the level opened by that parent row, and null for a row that has
        // none open.
        assertEquals(s.levels[1], s.findChildLevel(0, 3))
        assertNull(s.findChildLevel(0, 4))
        assertTrue(s.enterSubmenu()) // moves into the open one, no second level
        assertEquals(listOf(3, 1), s.sel)
        s.openSubmenu(0, 3) // re-hovering the open parent keeps the child's selection
        assertEquals(listOf(3, 1), s.sel)
    }

    @Test
    fun clearSelectionIfLastKeepsAParentWithAnOpenSubmenu() {
        val s = ContextMenuState(items())
        s.openSubmenu(0, 3)
        // In the child level, index 2 is "Two".
        s.openSubmenu(1, 2)
        // Bravo keeps its selection because its submenu is open.
        s.clearSelectionIfLast(0, 3)
        assertEquals(listOf(3, 2), s.sel)
        // Only the row that is currently selected in that level gets cleared.
        s.clearSelectionIfLast(1, 1)
        assertEquals(listOf(3, 2), s.sel)
        s.clearSelectionIfLast(1, 2)
        assertEquals(listOf(3, -1), s.sel)
        s.goBack()
        s.clearSelectionIfLast(0, 3)
        assertEquals(listOf(-1), s.sel)
    }

    @Test
    fun setItemsKeepsSelectionAndTakesTheNewActions() {
        val s = ContextMenuState(items())
        s.openSubmenu(0, 3)
        s.openSubmenu(1, 2)
        val ran = mutableListOf<String>()
        // The new list has the same shape, so the indexes still point at Bravo and Two, but they
        // now carry the new lambdas.
        s.setItems(items { ran += "new $it" })
        assertEquals(listOf(3, 2), s.sel)
        s.getSelectedLeaf()!!.onClick()
        assertEquals(listOf("new Two"), ran)
    }

    @Test
    fun describeItemsNestsChildrenAndMarksSeparators() {
        val d = ContextMenuState.describeItems(items())
        assertEquals(listOf("Alpha", true, "A", null), d[0])
        assertEquals("-", d[1])
        assertEquals(listOf("beta", false, null, null), d[2])
        assertEquals(listOf("Bravo", true, null, listOf(listOf("Off", false, null, null), listOf("One", true, null, null), listOf("Two", true, null, null))), d[3])
        // Actions are not part of the description, so a list with different callbacks describes
        // the same.
        assertEquals(d, ContextMenuState.describeItems(items { }))
    }
}
