/*
 * Builds three small controls from shared pieces: a Switch drawn with remembered switch metrics, a
 * 26dp pill around a BareTextInput with 11sp text, and a segmented row whose lens tray moves to
 * the selected option. SegmentedControl ties each segment to the tray by its index, and reports
 * taps through onSelect with the option itself.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.glass.Switch
import app.ui.glass.rememberSwitchMetrics

/** The switch, the small field and the segmented control behind [Toggle], [compactTextInput] and [SegmentedControl]. */
internal object ToggleAtoms {
    @Composable
    fun Toggle(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier, enabled: Boolean) =
        Switch(checked, onCheckedChange, modifier, rememberSwitchMetrics(), enabled)

    @Composable
    fun compactTextInput(value: String, onValueChange: (String) -> Unit, placeholder: String, modifier: Modifier) {
        Box(
            modifier.height(26.dp).pillControl().padding(horizontal = 10.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The field fills the pill's width, and the pill's padding keeps its text off the
            // rounded ends.
            BareTextInput(value, onValueChange, Modifier.fillMaxWidth(), placeholder, fontSize = 11.sp)
        }
    }

    /** One segment per option in a lens tray; the tray glides to the selected one. */
    @Composable
    fun <T> SegmentedControl(
        options: List<T>,
        selected: T,
        onSelect: (T) -> Unit,
        modifier: Modifier,
        label: @Composable (T) -> Unit,
    ) {
        // Shared by segmentTray and every traySegment, so the tray knows where each segment sits.
        val tray = rememberLensTrayState()
        // The selected index is found by equality, so with duplicate options the tray goes to the
        // first match.
        Row(modifier.height(30.dp).segmentTray(tray, options.indexOf(selected)).padding(3.dp)) {
            options.forEachIndexed { index, option ->
                Box(
                    Modifier
                        .fillMaxHeight()
                        .traySegment(tray, index, option == selected) { onSelect(option) }
                        .padding(horizontal = 12.dp),
                    contentAlignment = Alignment.Center,
                ) { label(option) }
            }
        }
    }
}
