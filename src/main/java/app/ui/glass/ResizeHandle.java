package app.ui.glass;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** The eight ways a panel can be grabbed, each with its horizontal and vertical direction. */
public enum ResizeHandle {
    /**
     * Each of dx and dy is -1, 0 or 1. A 0 leaves that axis alone, so the corners move on both
     * axes.
     */
    Left(-1, 0),
    Right(1, 0),
    Top(0, -1),
    Bottom(0, 1),
    TopLeft(-1, -1),
    TopRight(1, -1),
    BottomLeft(-1, 1),
    BottomRight(1, 1);

    private final int dx;
    private final int dy;
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    ResizeHandle(int dx, int dy) {
        this.dx = dx;
        this.dy = dy;
    }

    public final int getDx() {
        return this.dx;
    }

    public final int getDy() {
        return this.dy;
    }

    /**
     * All eight handles, in declaration order.
     */
    public static EnumEntries<ResizeHandle> getEntries() {
        return entries;
    }
}
