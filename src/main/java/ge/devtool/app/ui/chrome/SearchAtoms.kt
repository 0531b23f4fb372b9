/*
 * Draws a removable filter chip: a label in neutral colours followed by a small close button that
 * calls onRemove.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The filter chip behind [RemovableChip]. */
internal object SearchAtoms {
    /** A neutral chip with a close button that calls [onRemove]; [description] names that button. */
    @Composable
    fun RemovableChip(label: String, onRemove: () -> Unit, modifier: Modifier, description: String?) {
        // Only start padding is set, because the 20dp close button supplies the space at the end.
        Row(
            modifier
                .clip(ConductorChromeTokens.cornerShape)
                .background(ConductorChromeTokens.PillBg.neutral)
                .padding(start = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // maxLines = 1 with the default overflow clips a long label instead of wrapping it.
            Text(
                label,
                color = ConductorChromeTokens.PillBg.neutralFg,
                style = tightTextStyle(11.5.sp, FontWeight.Medium),
                maxLines = 1,
            )
            // A null description falls back to one built from the label, so the label kotlin gives
            // the button the description Remove kotlin.
            IconButton(onRemove, description ?: "Remove $label", size = 20.dp) {
                Icon(ConductorIcons.Close, size = 8.dp, color = ConductorChromeTokens.PillBg.neutralFg)
            }
        }
    }
}
