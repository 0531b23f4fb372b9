/*
 * The colour roles a Pill can take; Pill maps each role to its colours.
 */
package ge.devtool.app.ui.chrome

/** The colour role of a [Pill]: a filled accent, or the outlined Ghost. */
enum class PillTone {
    Neutral,
    Indigo,
    Teal,
    Pass,
    Fail,
    Warn,
    Info,
    Ghost,
}
