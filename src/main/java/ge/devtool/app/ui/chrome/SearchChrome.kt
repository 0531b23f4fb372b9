/*
 * Search-styled controls built on TextInput and the pill styling. SearchInput wraps TextInput with
 * a search icon and a clear button that appears only while there is text. It also holds a focus
 * requester that the clear button uses to return focus to the field, and it forwards the search,
 * clear and key callbacks. ActionPill is a clickable, search-styled button showing a label and an
 * optional KeyHint keycap, and KeyHint can also be used on its own.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ge.devtool.app.ui.AppFonts

/**
 * Search field with a clear button that appears while the query is not empty.
 */
@Composable
public fun SearchInput(
    query: String,
    onQueryChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "Search…",
    label: String? = null,
    readOnly: Boolean = false,
    focusRequester: FocusRequester? = null,
    onSearch: (() -> Unit)? = null,
    onClear: (() -> Unit)? = null,
    onKeyEvent: ((KeyEvent) -> Boolean)? = null,
) {
    // Use the caller's requester, or a remembered one so the same instance survives recomposition.
    // The same instance is passed to TextInput, so the clear button refocuses this exact field.
    val resolvedFocusRequester = focusRequester ?: remember { FocusRequester() }
    // The query is fully controlled: TextInput shows query and reports edits through
    // onQueryChange, so the caller must feed the new value back for typing to appear. readOnly,
    // label and onKeyEvent pass straight through.
    TextInput(
        value = query,
        onValueChange = onQueryChange,
        modifier = modifier,
        placeholder = placeholder,
        leadingIcon = ConductorIcons.Search,
        actionContent = if (query.isEmpty()) {
            // No action content while the query is empty, so the clear button only appears once
            // there is text.
            null
        } else {
            {
                // Clipping to a circle before clickable keeps the click indication inside the 22dp
                // circle.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .size(22.dp)
                        .clip(CircleShape)
                        .clickable {
                            // Clearing goes through onQueryChange, so the caller's state stays the
                            // single source of the query. onClear is not invoked by this button;
                            // it is only forwarded to TextInput.
                            onQueryChange("")
                            // requestFocus throws when the requester is not attached to a focus target.
                            runCatching { resolvedFocusRequester.requestFocus() }
                        },
                ) {
                    // The description gives the icon-only clear button an accessible name.
                    Icon(
                        ConductorIcons.Close,
                        size = 10.dp,
                        color = ConductorChromeTokens.textDim,
                        description = "Clear search",
                    )
                }
            }
        },
        onSearch = onSearch,
        onClear = onClear,
        readOnly = readOnly,
        label = label,
        focusRequester = resolvedFocusRequester,
        onKeyEvent = onKeyEvent,
    )
}

/**
 * Clickable pill styled like a search field, with an optional key hint.
 */
@Composable
public fun ActionPill(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    hint: String? = null,
) {
    // Padding comes after clickable, so the whole pill, including its horizontal padding, is the
    // click target.
    Row(
        modifier = modifier
            .height(actionButtonHeight)
            .pillControl()
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The same search glyph as SearchInput's leading icon, so the pill looks like the search
        // field it stands in for.
        Icon(
            ConductorIcons.Search,
            size = 12.dp,
            color = ConductorChromeTokens.textFaint,
        )
        // weight(1f) lets the label take the leftover width. A long label is then ellipsized
        // instead of pushing the key hint out of the row.
        Text(
            text = label,
            color = placeholderColor,
            maxLines = 1,
            softWrap = false,
            overflow = TextOverflow.Ellipsis,
            style = tightTextStyle(12.sp),
            modifier = Modifier.weight(1f),
        )
        // Without a hint, the label keeps all the width left after the icon.
        if (hint != null) {
            KeyHint(hint)
        }
    }
}

/**
 * Small keycap-style hint.
 */
@Composable
public fun KeyHint(text: String, modifier: Modifier = Modifier) {
    // Only a border and no fill, so the hint shows the colour of whatever it sits on, such as the
    // pill fill in ActionPill.
    Box(
        modifier = modifier
            .clip(ConductorChromeTokens.cornerShape)
            .border(1.dp, PillControls.line, ConductorChromeTokens.cornerShape)
            .padding(horizontal = 7.dp, vertical = 3.dp),
        contentAlignment = Alignment.Center,
    ) {
        // One line of 10sp monospace text. With tightTextStyle, the box is roughly the text size
        // plus 6dp of vertical padding tall.
        Text(
            text = text,
            color = ConductorChromeTokens.textFaint,
            maxLines = 1,
            style = tightTextStyle(10.sp, fontFamily = AppFonts.mono),
        )
    }
}
