/*
 * Groups the small stateless chrome controls, built from ConductorChromeTokens colours and
 * ConductorIcons. Selection, expansion and enablement all come in as parameters, and every click
 * goes straight back through the caller's lambda, so a control changes look only when its caller
 * recomposes it. ButtonPair goes through ToneIconButton, and both ToneIconButton and CloseButton
 * go through IconButton, so hit size, hover fill and semantics are defined in IconButton.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.glass.ButtonTone
import app.ui.glass.LaunchTarget

/** The small controls behind the public forwarders of the same names. */
internal object ControlAtoms {
    /** Move up and move down, each enabled on its own. */
    @Composable
    fun ButtonPair(firstEnabled: Boolean, secondEnabled: Boolean, onFirst: () -> Unit, onSecond: () -> Unit, modifier: Modifier) {
        // Both arrows are 24dp ToneIconButtons in the Default tone. A disabled arrow is still
        // composed and keeps its slot, so the pair's width does not change as the enabled flags
        // change.
        Row(modifier, horizontalArrangement = Arrangement.spacedBy(2.dp)) {
            ToneIconButton(ConductorIcons.ArrowUp, "Move up", ButtonTone.Default, onFirst, 24.dp, Modifier, firstEnabled)
            ToneIconButton(ConductorIcons.ArrowDown, "Move down", ButtonTone.Default, onSecond, 24.dp, Modifier, secondEnabled)
        }
    }

    /** The launch target as a pill, one tone each. */
    @Composable
    fun LaunchTargetBadge(target: LaunchTarget, modifier: Modifier) {
        // The when lists every LaunchTarget case with no else, so a new target must be given a
        // tone here before this compiles. The pill's text is target.name as it stands.
        val tone = when (target) {
            LaunchTarget.Scenario -> PillTone.Indigo
            LaunchTarget.Unit -> PillTone.Teal
            LaunchTarget.Launcher -> PillTone.Neutral
        }
        Pill(target.name, tone, modifier)
    }

    /**
     * A 24dp-tall chip. When selected, its background, border and text take the accent and indigo
     * colours; otherwise it has a transparent fill, a strong border and dim text. clip comes
     * before background, so the fill follows the corner shape. selectable with Role.Tab reports
     * the selected state to accessibility services.
     */
    @Composable
    fun SelectableChip(label: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier) {
        val shape = ConductorChromeTokens.cornerShape
        Row(
            modifier
                .height(24.dp)
                .clip(shape)
                .background(if (selected) ConductorChromeTokens.accentBg else Color.Transparent)
                .border(1.dp, if (selected) ConductorChromeTokens.accentBorder else ConductorChromeTokens.borderStrong, shape)
                .selectable(selected = selected, role = Role.Tab, onClick = onClick)
                .padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                label,
                color = if (selected) ConductorChromeTokens.indigo else ConductorChromeTokens.textDim,
                style = tightTextStyle(12.sp, FontWeight.Medium),
                maxLines = 1,
            )
        }
    }

    /** A section title with a chevron that points down while [expanded]; a click calls [onToggle]. */
    @Composable
    fun CollapsibleHeader(expanded: Boolean, title: String, onToggle: () -> Unit, modifier: Modifier) {
        Row(
            modifier
                .fillMaxWidth()
                .height(28.dp)
                .clickable(role = Role.Button, onClick = onToggle)
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The header keeps no expanded state of its own, so the chevron only turns when the
            // caller flips expanded inside onToggle.
            Icon(if (expanded) ConductorIcons.ChevronDown else ConductorIcons.Chevron, size = 10.dp, color = ConductorChromeTokens.textMuted)
            Text(title, color = ConductorChromeTokens.text, fontSize = 12.sp, fontWeight = FontWeight.SemiBold, maxLines = 1)
        }
    }

    @Composable
    fun CloseButton(onClose: () -> Unit, modifier: Modifier) {
        // Uses IconButton's default 26dp size, with the close glyph fixed at 10dp and always drawn
        // in textDim.
        IconButton(onClose, "Close", modifier) {
            Icon(ConductorIcons.Close, size = 10.dp, color = ConductorChromeTokens.textDim)
        }
    }

    /** An icon button tinted by [tone]: neutral, pass for Run, fail for Danger. */
    @Composable
    fun ToneIconButton(
        icon: IconDef,
        contentDescription: String,
        tone: ButtonTone,
        onClick: () -> Unit,
        size: Dp,
        modifier: Modifier,
        enabled: Boolean = true,
    ) {
        // The tone only matters while enabled; a disabled button draws its glyph in textFaint
        // whatever the tone.
        val color = when (tone) {
            ButtonTone.Default -> ConductorChromeTokens.textDim
            ButtonTone.Run -> ConductorChromeTokens.pass
            ButtonTone.Danger -> ConductorChromeTokens.fail
        }
        IconButton(onClick, contentDescription, modifier, size, enabled) {
            // The glyph is half the requested size, so a 24dp button gets a 12dp glyph, even when
            // IconButton enlarges the hit area to the chrome minimum.
            Icon(icon, size = size / 2, color = if (enabled) color else ConductorChromeTokens.textFaint)
        }
    }
}
