/*
 * Five states a test can be in; entries is built once from values().
 */
package app.ui.glass;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** How a test is doing. */
public enum TestStatus {
    Queued,
    Passed,
    Failed,
    Skipped,
    Running;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
