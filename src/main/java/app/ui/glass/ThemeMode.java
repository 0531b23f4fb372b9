package app.ui.glass;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlinx.serialization.Serializable;

/** The surface the simulator is dressed in. */
@Serializable
public enum ThemeMode {
    /** Whatever the platform says. */
    SYSTEM,
    DARK,
    LIGHT,
    GLASS,
    GLASS_DARK,
    TRACK_DAY,
    TRACK_NIGHT;

    /**
     * kotlinx.serialization stores these by name, so renaming a constant breaks values that were
     * already saved.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ThemeMode> getEntries() {
        return entries;
    }
}
