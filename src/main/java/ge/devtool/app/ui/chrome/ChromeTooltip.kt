/*
 * Wraps any content in a hover tooltip that shows a short text label after a 400 ms delay, drawn
 * as a small rounded box in the shared chrome colour tokens.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.foundation.TooltipArea
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Hover tooltip aligned with Conductor bg-3 / border-strong / 11px copy. */
@Composable
fun ChromeTooltip(
    text: String,
    content: @Composable () -> Unit,
) {
    TooltipArea(
        tooltip = { ChromeTooltipContent(text) },
        delayMillis = 400,
        content = content,
    )
}

@Composable
private fun ChromeTooltipContent(text: String) {
    Box(
        modifier =
            Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(ConductorChromeTokens.bg3)
                .border(1.dp, ConductorChromeTokens.borderStrong, RoundedCornerShape(4.dp))
                .padding(horizontal = 8.dp, vertical = 4.dp),
    ) {
        Text(
            text = text,
            color = ConductorChromeTokens.text,
            fontSize = 11.sp,
        )
    }
}
