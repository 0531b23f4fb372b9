/*
 * Two constants, Scenario and Chain, with entries built once from values().
 */
package app.ui.glass;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScenarioMode {
    Scenario,
    Chain;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
