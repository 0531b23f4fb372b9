/*
 * Builds the app's modal confirmation dialogs. ConfirmDialog and YesNoDialog forward to AppAlert
 * with preset labels and button text. AppAlert opens a full-window platform Dialog whose body is a
 * dimmed, focusable overlay that handles Escape, Enter and outside taps. That overlay centers a
 * themed card stacking the title, an optional message, an optional caller slot and a right-aligned
 * button row. One FocusRequester, created in AppAlert, is passed down so the overlay can take
 * focus on first composition and receive key events.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Applied last in the card's modifier chain, so it insets only the column's children, not the
 * border or fill.
 */
private val DialogPadding = 24.dp

// The default modifier carries the automation id "app.confirm" so tests can find
// the confirm dialog root.
@Composable
fun ConfirmDialog(
    title: String,
    message: String,
    confirmLabel: String = "Delete",
    destructive: Boolean = true,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier.uiId("app.confirm"),
) = AppAlert(title, message, confirmLabel, onConfirm, onDismiss, destructive = destructive, modifier = modifier)

/**
 * App-styled Yes/No dialog. Same frosted card as [ConfirmDialog], with Yes / No buttons.
 */
@Composable
fun YesNoDialog(
    title: String,
    message: String,
    onYes: () -> Unit,
    onNo: () -> Unit,
    destructive: Boolean = true,
    modifier: Modifier = Modifier.uiId("app.confirm"),
    // content runs in ColumnScope so callers can use weighted layouts
    content: (@Composable ColumnScope.() -> Unit)? = null,
) = AppAlert(title, message, "Yes", onYes, onNo, "No", destructive, modifier, content)

/**
 * Shared implementation. destructive defaults to false here, while both wrappers default it to
 * true, so direct callers get Enter-to-confirm and the primary button style unless they opt in.
 * usePlatformDefaultWidth = false lets the overlay cover the whole window; the card's own width is
 * fixed at 420dp in AlertCard.
 */
@Composable
fun AppAlert(
    title: String,
    message: String,
    confirmLabel: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    cancelLabel: String? = "Cancel",
    destructive: Boolean = false,
    modifier: Modifier = Modifier.uiId("app.confirm"),
    // cancelLabel == null → no Cancel button (single-button OK dialog).
    // content: optional slot for extra UI above the button row (e.g. a text field).
    // Escape: focusRequester/focusable/onPreviewKeyEvent on Box overlay.
    // Outside-click: pointerInput on the overlay Box.
    content: (@Composable ColumnScope.() -> Unit)? = null,
) {
    // remember keeps one FocusRequester across recompositions, so the LaunchedEffect focuses the
    // same node that the overlay modifier registers.
    val dialogRequester = remember { FocusRequester() }
    // onDismissRequest covers platform-level dismissals such as a back press, and shares onDismiss
    // with Escape, outside taps and the Cancel button.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // Arguments are positional, and title/message and onDismiss/onConfirm share types, so
        // swapping either pair still compiles.
        DismissibleOverlay(dialogRequester, onDismiss, destructive, onConfirm, modifier, title, message, content, cancelLabel, confirmLabel)
    }
}

/**
 * The caller's modifier comes first, so its uiId tag marks the card root. isGlass is read for both
 * the fill and the border, so the two switch together.
 */
@Composable
private fun AlertCard(modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    // Glass themes use the frosted fill and rim; other themes a flat bg1 with the regular border.
    val shape = RoundedCornerShape(InsetCards.cornerRadius())
    Column(
        modifier = modifier.width(420.dp).glassLift(shape).clip(shape)
            .then(if (ConductorChromeTokens.isGlass()) Modifier.frostedGlassFill() else Modifier.background(ConductorChromeTokens.bg1))
            .border(1.dp, if (ConductorChromeTokens.isGlass()) GlassFills.rim else ConductorChromeTokens.border, shape)
            .swallowTaps().padding(DialogPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = content,
    )
}

/**
 * scope is AlertCard's ColumnScope receiver, passed explicitly so the caller's slot runs in the
 * card column and weighted children measure against it. With a message and a slot, the gaps are
 * 8dp, 8dp, then 20dp before the buttons.
 */
@Composable
private fun AlertContent(
    title: String, message: String, content: (@Composable ColumnScope.() -> Unit)?,
    cancelLabel: String?, onDismiss: () -> Unit, destructive: Boolean,
    confirmLabel: String, onConfirm: () -> Unit, scope: ColumnScope,
) {
    Text(title, color = ConductorChromeTokens.text, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    // An empty or whitespace-only message drops both the text and its 8dp gap; with no slot, the
    // title then sits 20dp above the buttons.
    if (message.isNotBlank()) {
        Spacer(Modifier.height(8.dp))
        Text(message, color = ConductorChromeTokens.textMuted, fontSize = 12.sp)
    }
    // Optional extra slot (e.g. text input) — rendered above the button row.
    if (content != null) {
        Spacer(Modifier.height(8.dp))
        content(scope)
    }
    Spacer(Modifier.height(20.dp))
    // spacedBy with Alignment.End packs the buttons to the right with 8dp between them. Cancel is
    // emitted first, so the confirm button is rightmost.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End), verticalAlignment = Alignment.CenterVertically) {
        // null cancelLabel → single-button OK dialog (no Cancel)
        if (cancelLabel != null) GhostActionButton(cancelLabel, onClick = onDismiss)
        // destructive picks only the button style here; the overlay separately uses it to ignore
        // Enter.
        if (destructive) DangerActionButton(confirmLabel, onClick = onConfirm)
        else PrimaryActionButton(confirmLabel, onClick = onConfirm)
    }
}

@Composable
private fun DismissibleOverlay(
    requester: FocusRequester,
    onDismiss: () -> Unit,
    destructive: Boolean,
    onConfirm: () -> Unit,
    modifier: Modifier,
    title: String,
    message: String,
    content: (@Composable ColumnScope.() -> Unit)?,
    cancelLabel: String?,
    confirmLabel: String,
) {
    // Focus the overlay so it receives key events.
    LaunchedEffect(Unit) { requester.requestFocus() }

    // Escape dismisses, Enter confirms non-destructive dialogs; a tap outside the card dismisses.
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.55f))
            .focusRequester(requester).focusable()
            .onPreviewKeyEvent { event ->
                if (event.type != KeyEventType.KeyDown) return@onPreviewKeyEvent false
                // Preview handlers run on this ancestor before focused children. Returning true
                // consumes the key; false lets it reach descendants such as a text field in the
                // slot.
                when (event.key) {
                    // Escape dismisses whether or not the dialog is destructive.
                    Key.Escape -> {
                        onDismiss()
                        true
                    }
                    // Enter is left unconsumed for destructive dialogs, so ConfirmDialog with its
                    // default destructive = true needs an explicit click to confirm.
                    Key.Enter -> if (destructive) false else {
                        onConfirm()
                        true
                    }
                    else -> false
                }
            }
            .pointerInput(Unit) { detectTapGestures { onDismiss() } },
        contentAlignment = Alignment.Center,
    ) {
        // this is the ColumnScope receiver of the card's lambda, forwarded so AlertContent can
        // hand it to the caller's slot.
        AlertCard(modifier) {
            AlertContent(title, message, content, cancelLabel, onDismiss, destructive, confirmLabel, onConfirm, this)
        }
    }
}
