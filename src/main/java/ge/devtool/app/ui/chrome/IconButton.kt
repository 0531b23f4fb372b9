/*
 * Builds the chrome's square icon button. One remembered MutableInteractionSource feeds hoverable,
 * clickable and both state readers, so the hover fill and the focus modifier track the same
 * pointer and key events. The box is never smaller than minimumChromeSize(), so a small requested
 * size enlarges the hit area while the caller's content keeps its own size. A disabled button
 * keeps its size and content description but ignores clicks and shows no hover fill.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.glass.rememberFocusedState
import kotlin.comparisons.maxOf

/**
 * Chrome icon button: square of [size] (never below the chrome minimum size),
 * 4dp corner clip, an extra chrome modifier while the interaction state is active,
 * bg3 fill on enabled hover, Role.Button and a content description.
 */
@Composable
fun IconButton(
    onClick: () -> Unit,
    contentDescription: String,
    modifier: Modifier = Modifier,
    size: Dp = 26.dp,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    // Hoverable and clickable share this one source, so the hover and focus states below read
    // the same interactions. remember keeps it across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // While focused, withSpacing is added to the chain after clip, so it is applied inside the 4dp
    // rounded area and is removed again when focus leaves.
    val focused by rememberFocusedState(interactionSource)
    // Hover events come only from hoverable below, which gets this same source. Its fill is shown
    // only while enabled.
    val hovered by interactionSource.collectIsHoveredAsState()
    // Clip comes before background, so the bg3 hover fill keeps the 4dp rounded corners. With
    // indication = null, the only visual feedback is that fill and the focus modifier.
    Box(
        modifier = modifier
            .size(maxOf(size, minimumChromeSize()))
            .clip(RoundedCornerShape(4.dp))
            .then(if (focused) Modifier.withSpacing() else Modifier)
            .background(if (hovered && enabled) ConductorChromeTokens.bg3 else Color.Transparent)
            .hoverable(interactionSource, enabled = enabled)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClickLabel = contentDescription,
                role = Role.Button,
                onClick = { onClick() },
            )
            .semantics { this.contentDescription = contentDescription },
        contentAlignment = Alignment.Center,
    ) { content() }
}
