/*
 * Draws a one-line chip with a small dimmed icon beside a bold label, sized from PanelDimens and
 * colored from ConductorChromeTokens.
 */
package app.ui.glass

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ge.devtool.app.ui.chrome.ConductorChromeTokens
import ge.devtool.app.ui.chrome.Icon
import ge.devtool.app.ui.chrome.IconDef

@Composable
fun IconLabel(
    label: String,
    icon: IconDef,
    modifier: Modifier = Modifier
) {
    // The corner radius comes from itemGap, and the same shape drives the shadow, clip and border
    // so all three share one outline.
    val shape = RoundedCornerShape(PanelDimens.INSTANCE.itemGap.dp)
    // Modifier order matters: shadow comes before clip so it is not cut off, clip before
    // background so the fill has rounded corners, and padding comes last so the 10dp inset lies
    // inside the border. Height is twice cardPadding, so a cardPadding of 8 gives a 16dp chip.
    Row(
        modifier = modifier
            .height((PanelDimens.INSTANCE.cardPadding * 2).dp)
            .widthIn(max = PanelDimens.INSTANCE.maxWidth.dp)
            .shadow(PanelDimens.INSTANCE.cornerRadius.dp, shape)
            .clip(shape)
            .background(ConductorChromeTokens.bg2)
            .border(1.dp, ConductorChromeTokens.indigo, shape)
            .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, size = 11.dp, color = ConductorChromeTokens.textDim)
        // With maxLines 1 and ellipsis, a long label is cut short with an ellipsis once the row
        // reaches maxWidth.
        Text(
            text = label,
            color = ConductorChromeTokens.text,
            fontSize = 11.5.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
