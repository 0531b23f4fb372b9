/*
 * Wraps Compose's basic text fields in a single-line input that keeps a plain String value and
 * callback, with a placeholder, optional password hiding, focus hooks and key handling.
 * BareTextInput passes every argument to decoratedBareTextInput. That function builds the style
 * and modifier chain and bridges the value into a TextFieldState. It then hands a
 * TextInputDecorator to whichever field is chosen. The decorator shows the placeholder, a Box
 * around the inner field, and the caller's wrapper around both.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicSecureTextField
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextObfuscationMode
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import ge.devtool.app.ui.AppFonts

/**
 * Calls decoratedBareTextInput with a wrapper that only invokes its content, so nothing is drawn
 * around the field.
 */
@Composable
fun BareTextInput(
    value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier,
    placeholder: String = "", mono: Boolean = false, fontSize: TextUnit = 12.sp,
    fontWeight: FontWeight = FontWeight.Normal, textAlign: TextAlign = TextAlign.Start,
    secure: Boolean = false, enabled: Boolean = true, contentDescription: String? = null,
    autoFocus: Boolean = false, requester: FocusRequester? = null,
    onFocusChanged: ((Boolean) -> Unit)? = null, onPrimaryAction: (() -> Unit)? = null,
    onSecondaryAction: (() -> Unit)? = null,
    onPreviewKey: ((KeyEvent) -> Boolean)? = null,
    inputTransformation: InputTransformation? = null,
) {
    decoratedBareTextInput(
        value, onValueChange, modifier, placeholder, mono, fontSize, fontWeight,
        textAlign, secure, enabled, contentDescription, autoFocus, requester,
        onFocusChanged, onPrimaryAction, onSecondaryAction, onPreviewKey, inputTransformation,
    ) { it() }
}

/**
 * Read-only getter so it can be used in composition; disabled text uses the same muted token.
 */
val placeholderColor: Color
    @Composable
    @ReadOnlyComposable
    get() = ConductorChromeTokens.textMuted

/**
 * The decorator receives the placeholder-and-field content as a lambda; the field is composed only
 * if the decorator invokes it.
 */
@Composable
fun decoratedBareTextInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    mono: Boolean = false,
    fontSize: TextUnit = 12.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Start,
    secure: Boolean = false,
    enabled: Boolean = true,
    contentDescription: String? = null,
    autoFocus: Boolean = false,
    requester: FocusRequester? = null,
    onFocusChanged: ((Boolean) -> Unit)? = null,
    onPrimaryAction: (() -> Unit)? = null,
    onSecondaryAction: (() -> Unit)? = null,
    onPreviewKey: ((KeyEvent) -> Boolean)? = null,
    inputTransformation: InputTransformation? = null,
    decorator: @Composable (@Composable () -> Unit) -> Unit,
) {
    // A caller-supplied requester lets outside code move focus here; otherwise one is remembered
    // so it survives recomposition.
    val focusRequester = requester ?: remember { FocusRequester() }
    // Keyed on Unit, so focus is requested once when this enters composition, not on each
    // recomposition; any exception from requestFocus is swallowed and the field stays unfocused.
    if (autoFocus) LaunchedEffect(Unit) { runCatching { focusRequester.requestFocus() } }
    val style = tightTextStyle(fontSize, fontWeight, fontFamily = if (mono) AppFonts.mono else FontFamily.Default)
    // Without an explicit description, a non-blank placeholder serves as the accessibility label.
    val description = contentDescription ?: placeholder.takeIf { it.isNotBlank() }
    val textColor = if (enabled) ConductorChromeTokens.text else ConductorChromeTokens.textMuted
    val textStyle = style.copy(color = textColor, textAlign = textAlign)
    // The caller's modifier comes first, and the focus, key, IME and semantics modifiers are
    // chained after it; absent callbacks add an empty Modifier.
    val inputModifier = modifier
        .focusRequester(focusRequester)
        .then(if (onFocusChanged != null) Modifier.onFocusChanged { focusState: FocusState -> onFocusChanged(focusState.isFocused) } else Modifier)
        .then(if (onPreviewKey != null) Modifier.onPreviewKeyEvent(onPreviewKey) else Modifier)
        .imeActionModifier(onPrimaryAction, onSecondaryAction)
        .then(if (description != null) Modifier.semantics { this.contentDescription = description } else Modifier)
    val decoration: @Composable (Boolean, @Composable () -> Unit) -> Unit = { isEmpty, innerTextField ->
        decorator {
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
                // The placeholder sits under the inner field in the same Box and shows only while
                // the state text is empty. Its semantics are cleared because the placeholder
                // already reaches accessibility through the description. For example, placeholder
                // "Search" with no description gives the label "Search". A placeholder of "  " is
                // still drawn but gives no label.
                if (isEmpty && placeholder.isNotEmpty()) Text(
                    placeholder,
                    color = placeholderColor,
                    style = style.copy(textAlign = textAlign),
                    maxLines = 1,
                    softWrap = false,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.fillMaxWidth().clearAndSetSemantics { },
                )
                // fillMaxWidth makes the minimum width equal the maximum, and
                // propagateMinConstraints passes that minimum on, so the inner field spans the
                // full width.
                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart, propagateMinConstraints = true) { innerTextField() }
            }
        }
    }
    // Turns the String and callback into the TextFieldState that both the field and the decorator
    // read.
    val state = rememberSyncedTextFieldState(value, onValueChange)
    val textFieldDecorator = TextInputDecorator(decoration, state)
    // The secure branch hides the text completely. The plain branch is limited to one line. Both
    // use default keyboard options and an indigo cursor.
    if (secure) BasicSecureTextField(state, inputModifier, enabled, false, inputTransformation, textStyle, KeyboardOptions.Default, null, null, null, SolidColor(ConductorChromeTokens.indigo), textFieldDecorator, TextObfuscationMode.Hidden) else BasicTextField(
        state, inputModifier, enabled, false, inputTransformation, textStyle, KeyboardOptions.Default, null, TextFieldLineLimits.SingleLine, null, null,
        SolidColor(ConductorChromeTokens.indigo), null, textFieldDecorator,
    )
}
