/*
 * Three tones a button can take: neutral, one that starts something, and a destructive one.
 */
package app.ui.glass;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ButtonTone {
    /** Neutral. */
    Default,
    /** Starts something. */
    Run,
    /** Destructive. */
    Danger;

    /**
     * Built once from values() when the enum loads, so every read sees the same three constants in
     * declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
