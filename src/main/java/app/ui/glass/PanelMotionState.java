/*
 * An immutable pair of flags for a panel, compared by value. Equals and hashCode both use the two
 * flags, so two states with the same flags act alike as map keys or in change checks.
 */
package app.ui.glass;

/** Whether a panel is collapsed and whether it is being dragged. */
public final class PanelMotionState {
    private final boolean collapsed;
    private final boolean dragging;

    public PanelMotionState(boolean collapsed, boolean dragging) {
        this.collapsed = collapsed;
        this.dragging = dragging;
    }

    public final boolean isCollapsed() {
        return this.collapsed;
    }

    public final boolean isDragging() {
        return this.dragging;
    }

    @Override
    public String toString() {
        return "PanelMotionState(collapsed=" + this.collapsed + ", dragging=" + this.dragging + ")";
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so collapsed true and dragging
        // false gives 1231*31+1237 = 39398.
        return Boolean.hashCode(this.collapsed) * 31 + Boolean.hashCode(this.dragging);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof check also turns down null.
        if (!(other instanceof PanelMotionState)) return false;

        PanelMotionState that = (PanelMotionState)other;
        if (this.collapsed != that.collapsed) return false;
        if (this.dragging != that.dragging) return false;
        return true;
    }
}
