/*
 * Builds the app's clickable button atoms in the shared chrome style. Each button keeps its own
 * MutableInteractionSource, reads hover from it (ChromeButton also reads focus), and picks
 * background and content colors from ConductorChromeTokens through when-chains whose branch order
 * sets precedence. ClearResultsButton wraps its inner content in a tooltip only in compact mode.
 * PrimaryActionButton and DangerActionButton only choose colors, then hand off to the private
 * SolidActionButton, which fixes the height, clip, padding and label style. actionButtonHeight
 * keeps the ghost and solid buttons level with each other in a row.
 */
@file:JvmMultifileClass
@file:JvmName("ConductorAtomsKt")

package ge.devtool.app.ui.chrome

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.glass.rememberFocusedState

/**
 * Shared by GhostActionButton and SolidActionButton so the two sit at the same height in a row.
 * ChromeButton uses 30.dp instead.
 */
val actionButtonHeight = 34.dp

/**
 * Two worked examples of the color rules. A disabled danger button gets a primary fill at 38%
 * alpha with white content at 38% alpha. An active, hovered, enabled button gets bg4 with the text
 * token, because active is checked before hover.
 */
@Composable
fun ChromeButton(
    onClick: () -> Unit,
    active: Boolean = false,
    danger: Boolean = false,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    // The same source feeds hoverable and clickable, so hover and the rememberFocusedState value
    // both come from this one button.
    val interactionSource = remember { MutableInteractionSource() }
    val hovered by interactionSource.collectIsHoveredAsState()
    val focused by rememberFocusedState(interactionSource)
    
    // Branch order matters: danger wins over active, and active wins over hover, so an active
    // button never shows the hover shade. A disabled danger button keeps its color at 38% alpha,
    // while other disabled buttons fall through to transparent.
    val background = when {
        danger && enabled -> ConductorChromeTokens.primary
        danger -> ConductorChromeTokens.primary.copy(alpha = 0.38f)
        // An active button keeps bg4 even while disabled, because enabled is not tested in this
        // branch.
        active -> ConductorChromeTokens.bg4
        (hovered || focused) && enabled -> ConductorChromeTokens.bg2
        else -> Color.Transparent
    }
    
    // Danger buttons always use white content, since the primary fill is the same in both danger
    // branches.
    val baseContentColor = if (danger) Color.White else ConductorChromeTokens.text
    // Disabled content uses 38% alpha of whichever base color applies, white for danger buttons
    // and the text token otherwise.
    val contentColor = if (enabled) baseContentColor else baseContentColor.copy(alpha = 0.38f)

    // Clip comes before background so the fill follows the corner shape. The clickable has
    // indication = null, so the only visual feedback is the background chosen above.
    Row(
        modifier = modifier
            .height(30.dp)
            .hoverable(interactionSource, enabled)
            .clip(ConductorChromeTokens.cornerShape)
            .background(background)
            .then(
                if (focused && enabled) Modifier.clipToShape(ConductorChromeTokens.cornerShape)
                else Modifier
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick
            )
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // The content lambda is caller-supplied, so the color is passed down through
        // LocalContentColor rather than as a parameter.
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            content()
        }
    }
}

/**
 * Pinning is stateless here: pinned comes from the caller, and onClick must flip it for the icon,
 * color and description to change. For example, a pinned, hovered button shows the filled bookmark
 * in warn over bg3.
 */
@Composable
fun PinButton(
    pinned: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val interactionSource = remember { MutableInteractionSource() }
    val hovered by interactionSource.collectIsHoveredAsState()
    
    // A pinned button always shows the warn color, so hovering changes only the background.
    val color = when {
        pinned -> ConductorChromeTokens.warn
        hovered -> ConductorChromeTokens.text
        else -> ConductorChromeTokens.textDim
    }

    // The clickable gets no interaction source, so hover is tracked only by the source passed to
    // hoverable.
    Box(
        modifier = modifier
            .size(22.dp)
            .hoverable(interactionSource)
            .clip(RoundedCornerShape(4.dp))
            .background(if (hovered) ConductorChromeTokens.bg3 else Color.Transparent)
            .clickable(role = Role.Button, onClick = onClick)
            .semantics {
                // The description names the action a tap performs, not the current state.
                contentDescription = if (pinned) "Unpin from Home" else "Pin to Home"
            },
        contentAlignment = Alignment.Center
    ) {
        // The icon shape follows pinned alone, while its color follows the when-chain above.
        Icon(
            def = if (pinned) ConductorIcons.BookmarkFilled else ConductorIcons.Bookmark,
            size = 13.dp,
            color = color
        )
    }
}

/**
 * Each branch passes compact to the inner content as the literal true or false, so the tooltip and
 * the icon-only square layout always appear together.
 */
@Composable
fun ClearResultsButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    compact: Boolean = false
) {
    // The compact, icon-only form gets its label from a tooltip
    if (compact) {
        ChromeTooltip("Clear results") {
            ClearResultsButtonContent(onClick, modifier, enabled, true)
        }
    } else {
        ClearResultsButtonContent(onClick, modifier, enabled, false)
    }
}

/**
 * For example, an enabled, hovered button shows its icon and label in fail over a fail fill at 10%
 * alpha. An enabled button that is not hovered shows textDim on a transparent background.
 */
@Composable
private fun ClearResultsButtonContent(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    compact: Boolean
) {
    val interactionSource = remember { MutableInteractionSource() }
    val hovered by interactionSource.collectIsHoveredAsState()
    // Hover counts only while enabled, which keeps the red tint off a disabled button.
    val danger = enabled && hovered
    
    // The disabled check comes first, so a disabled button always shows textFaint.
    val color = when {
        !enabled -> ConductorChromeTokens.textFaint
        danger -> ConductorChromeTokens.fail
        else -> ConductorChromeTokens.textDim
    }

    // In compact mode the 30.dp width matches the 30.dp height, giving a square with a centered
    // icon and no padding.
    Row(
        modifier = modifier
            .height(30.dp)
            .then(if (compact) Modifier.width(30.dp) else Modifier)
            .hoverable(interactionSource, enabled)
            .clip(ConductorChromeTokens.cornerShape)
            .background(if (danger) ConductorChromeTokens.fail.copy(alpha = 0.1f) else Color.Transparent)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = if (compact) 0.dp else 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = if (compact) Arrangement.Center else Arrangement.spacedBy(5.dp)
    ) {
        // Only the compact form sets a content description, because the full form carries the
        // visible "Clear" text.
        Icon(
            def = ConductorIcons.Refresh,
            size = if (compact) 13.dp else 12.dp,
            color = color,
            description = if (compact) "Clear results" else null
        )
        // The text label exists only in the full form, which has 10dp side padding and 5dp spacing
        // between icon and label.
        if (!compact) {
            Text(
                text = "Clear",
                style = tightTextStyle(13.sp, FontWeight.Medium),
                color = color
            )
        }
    }
}

/**
 * Hover turns the border and the text indigo together, and at rest they use borderStrong and
 * textDim. Compact mode shrinks the height to 24dp, the padding to 10dp, the spacing to 4dp and
 * both texts to 11.5sp.
 */
@Composable
fun DashedAddButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    compact: Boolean = false,
    enabled: Boolean = true
) {
    val interactionSource = remember { MutableInteractionSource() }
    val hovered by interactionSource.collectIsHoveredAsState()
    
    val borderColor = if (hovered) ConductorChromeTokens.indigo else ConductorChromeTokens.borderStrong
    val textColor = if (hovered) ConductorChromeTokens.indigo else ConductorChromeTokens.textDim

    // Clip comes before dashedBorder and both use cornerShape, so the dashes follow the rounded
    // corners. The full height is actionButtonHeight.
    Row(
        modifier = modifier
            .height(if (compact) 24.dp else actionButtonHeight)
            .hoverable(interactionSource, enabled)
            .clip(ConductorChromeTokens.cornerShape)
            .dashedBorder(color = borderColor, shape = ConductorChromeTokens.cornerShape)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = if (compact) 10.dp else 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(if (compact) 4.dp else 6.dp)
    ) {
        // The plus sign is a separate Text, so in the full form it can be larger than the label,
        // 14sp against 13sp. In compact mode both texts use 11.5sp.
        Text(
            text = "＋",
            style = tightTextStyle(if (compact) 11.5.sp else 14.sp, FontWeight.Medium),
            color = textColor
        )
        Text(
            text = label,
            style = tightTextStyle(if (compact) 11.5.sp else 13.sp, FontWeight.Medium),
            color = textColor
        )
    }
}

/**
 * This button takes no modifier, because SolidActionButton accepts none, so callers can place it
 * only through its parent layout.
 */
@Composable
fun PrimaryActionButton(
    label: String,
    enabled: Boolean = true,
    icon: IconDef? = null,
    onClick: () -> Unit = {}
) {
    // When disabled, the button keeps its shape but switches to neutral colors. The clickable also
    // receives enabled, so taps are ignored.
    val background = if (enabled) ConductorChromeTokens.primary else ConductorChromeTokens.bg3
    val contentColor = if (enabled) Color.White else ConductorChromeTokens.textMuted

    // enabled is forwarded so that the clickable ignores taps when the button is off, alongside
    // the neutral colors chosen above.
    SolidActionButton(label, icon, background, contentColor, enabled, onClick)
}

/**
 * Unlike the solid buttons, this one gets its fill and outline from pillControl rather than a clip
 * and background, and only its content color reacts to enabled.
 */
@Composable
fun GhostActionButton(
    label: String,
    icon: IconDef? = null,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) {
    val contentColor = if (enabled) ConductorChromeTokens.text else ConductorChromeTokens.textFaint

    Row(
        modifier = modifier
            .height(actionButtonHeight)
            .pillControl()
            .clickable(
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            )
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // With no icon, the Row holds only the label, so the 6dp spacing adds no gap.
        if (icon != null) {
            Icon(
                def = icon,
                size = 10.dp,
                color = contentColor
            )
        }
        // maxLines of 1 keeps the label within the fixed actionButtonHeight.
        Text(
            text = label,
            color = contentColor,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1
        )
    }
}

/**
 * Always enabled; this variant has no enabled parameter.
 */
@Composable
fun DangerActionButton(
    label: String,
    icon: IconDef? = null,
    onClick: () -> Unit = {}
) {
    // The fail token fills the button with white content, and enabled is fixed to true.
    SolidActionButton(label, icon, ConductorChromeTokens.fail, Color.White, true, onClick)
}

/**
 * Takes no modifier, so callers cannot resize or position it. It always sits at actionButtonHeight
 * with 20.dp horizontal padding.
 */
@Composable
private fun SolidActionButton(
    label: String,
    icon: IconDef?,
    background: Color,
    contentColor: Color,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // Clip comes before background, so the fill follows the corner shape, and the clickable sits
    // inside that clip.
    Row(
        modifier = Modifier
            .height(actionButtonHeight)
            .clip(ConductorChromeTokens.cornerShape)
            .background(background)
            .clickable(
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            )
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // The icon takes the same contentColor as the label, so the disabled neutral tint applies
        // to both.
        if (icon != null) {
            Icon(
                def = icon,
                size = 10.dp,
                color = contentColor
            )
        }
        // The label is kept to one line so a long label never grows past the fixed height.
        Text(
            text = label,
            color = contentColor,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1
        )
    }
}
