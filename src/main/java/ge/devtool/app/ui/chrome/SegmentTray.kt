package ge.devtool.app.ui.chrome

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import app.ui.glass.pillSurface

// Lifts the tray as a glass surface that casts the lens, with a selected pill
// surface as the lens foreground.
@Composable
fun Modifier.segmentTray(
    state: LensTrayState,
    slot: Any?,
    shape: Shape = CircleShape,
): Modifier = glassLift(shape)
    .lensTray(
        state,
        slot,
        borderStroke = true,
        active = true,
        border = Modifier.pillSurface(shape = shape, tracked = true),
    )

/**
 * Makes one segment a selectable target of the tray. Segments should carry
 * distinct [slot]s.
 */
@Composable
fun Modifier.traySegment(
    state: LensTrayState,
    slot: Any,
    selected: Boolean,
    enabled: Boolean = true,
    role: Role = Role.Tab,
    onClick: () -> Unit,
): Modifier {
    // This remembered source is also passed to selectable below, so its presses drive
    // collectIsPressedAsState and the tray.
    val interaction = remember { MutableInteractionSource() }
    val pressed by interaction.collectIsPressedAsState()

    // Mirror the press into the tray.
    LaunchedEffect(pressed) { if (pressed || state.isVisibleSlot()) state.setPressed(pressed) }

    // Clean up this target's registration (and a pending press) when it leaves.
    val latestPressed by rememberUpdatedState(pressed)
    // Keyed on state and slot: if either changes, the old slot is unregistered from the old state
    // before SideEffect registers again.
    DisposableEffect(state, slot) {
        onDispose {
            // latestPressed holds the current press, not the value when the effect started, so a
            // segment removed mid-press never leaves the tray pressed.
            if (latestPressed) state.setPressed(false)
            state.setOnTap(slot, null)
        }
    }

    // Register each tray target with its optional click action.
    SideEffect { state.setOnTap(slot, if (enabled) onClick else null) }

    // Indication is null, so the press shows in the tray through setPressed instead of a ripple.
    return this
        .lensTarget(state, slot)
        .clip(CircleShape)
        .selectable(
            selected = selected,
            onClick = onClick,
            enabled = enabled,
            role = role,
            interactionSource = interaction,
            indication = null,
        )
}
