/*
 * Draws a thin rounded progress bar: a track in the control-line colour with an indigo fill sized
 * to the clamped progress. The same value is reported to accessibility services as the bar's range
 * info.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/** The progress bar behind [ProgressTrack]. */
internal object ProgressAtoms {
    /** A thin track filled in indigo from the start up to [progress], a fraction from 0 to 1. */
    @Composable
    fun ProgressTrack(progress: Float) {
        // Clamped once so that the fill and the semantics agree; for example, 1.4 becomes 1 and
        // -0.2 becomes 0.
        val filled = progress.coerceIn(0f, 1f)
        Box(
            Modifier
                .fillMaxWidth()
                .height(4.dp)
                .clip(CircleShape)
                .background(PillControls.line)
                .semantics { progressBarRangeInfo = ProgressBarRangeInfo(filled, 0f..1f) },
        ) {
            // fillMaxWidth(0.25f) fills a quarter of the track. The parent's CircleShape clip
            // rounds the fill's start and cuts it at the track's edge.
            Box(Modifier.fillMaxWidth(filled).fillMaxHeight().background(ConductorChromeTokens.indigo))
        }
    }
}
