/*
 * Lists the six states a status dot can show.
 */
package ge.devtool.app.ui.chrome

/** The state a [StatusDot] or an [Indicator] shows; [statusLabel] names each one. */
enum class StatusTone {
    Pass,
    Fail,
    Warn,
    Off,
    Run,
    Info,
}
