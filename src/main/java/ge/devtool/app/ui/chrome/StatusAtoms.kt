/*
 * Wraps StatusDot into two public building blocks: a bare dot inside a Box that takes the caller's
 * modifier, and a dot followed by a one-line dimmed caption.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The status dot with and without a caption, behind [Indicator] and [IndicatorLabel]. */
internal object StatusAtoms {
    @Composable
    fun Indicator(tone: StatusTone, modifier: Modifier, size: Dp) {
        Box(modifier) { StatusDot(tone, size) }
    }

    /** The dot beside [text]; the text names the state, so the dot itself is not announced. */
    @Composable
    fun IndicatorLabel(tone: StatusTone, text: String, modifier: Modifier, size: Dp) {
        // The dot and caption are 6dp apart and centred on one line.
        Row(modifier, horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
            StatusDot(tone, size, label = null)
            // maxLines = 1 keeps a long caption on a single line instead of growing the row.
            Text(text, color = ConductorChromeTokens.textDim, fontSize = 12.sp, maxLines = 1)
        }
    }
}
