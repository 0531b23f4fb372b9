/*
 * Lays out a one-line pill field: an optional leading icon, a BareTextInput that takes the
 * remaining width, and optional trailing content. Its parameters map onto BareTextInput: onSearch
 * and onClear become the primary and secondary actions, label becomes the content description, and
 * readOnly installs an input transformation that rejects every edit.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.unit.dp

/**
 * A one-line field in a pill: an optional leading icon, the text, and [actionContent] at the end.
 * Enter runs [onSearch] and Escape [onClear]; [readOnly] keeps every edit out.
 */
@Composable
fun TextInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    leadingIcon: IconDef? = null,
    actionContent: (@Composable () -> Unit)? = null,
    onSearch: (() -> Unit)? = null,
    onClear: (() -> Unit)? = null,
    readOnly: Boolean = false,
    label: String? = null,
    focusRequester: FocusRequester? = null,
    onKeyEvent: ((KeyEvent) -> Boolean)? = null,
) {
    Row(
        modifier = modifier
            .height(actionButtonHeight)
            .pillControl()
            .padding(horizontal = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (leadingIcon != null) Icon(leadingIcon, size = 12.dp, color = ConductorChromeTokens.textFaint)
        // weight(1f) gives the text all the space left after the icon and actionContent, which
        // keeps actionContent at the end.
        BareTextInput(
            value, onValueChange, Modifier.weight(1f), placeholder,
            contentDescription = label,
            requester = focusRequester,
            onPrimaryAction = onSearch,
            onSecondaryAction = onClear,
            onPreviewKey = onKeyEvent,
            inputTransformation = if (readOnly) RejectEdits else null,
        )
        actionContent?.invoke()
    }
}

/**
 * Undoes every change in the edit, so a read-only field keeps its text while still allowing
 * selection and focus. It is stateless, so one instance serves all fields.
 */
private val RejectEdits = InputTransformation { revertAllChanges() }
