/*
 * Three kinds of thing a launch can run; entries is built once from values().
 */
package app.ui.glass;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** What a launch runs. */
public enum LaunchTarget {
    Scenario,
    Unit,
    Launcher;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
