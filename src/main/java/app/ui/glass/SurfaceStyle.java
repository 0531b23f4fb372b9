package app.ui.glass;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** How one surface inside the simulator window is dressed. */
public enum SurfaceStyle {
    Glass,
    Light,
    Dark,
    Track;

    /**
     * The entries list follows declaration order, so reordering changes positions.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
