/*
 * Provides a multi-line text input styled like the other chrome controls. TextArea keeps a local
 * focus flag, updated by onFocusChanged, which selects the border brush together with isError. It
 * bridges the caller's String value to a BasicTextField state through
 * rememberSyncedTextFieldState. The decorator pads the content and overlays a placeholder while
 * the field's text is empty. The accessibility label comes from contentDescription or, failing
 * that, from a non-blank placeholder.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ge.devtool.app.ui.AppFonts

/** Multi-line input with a minimum height. */
@Composable
fun TextArea(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    monospace: Boolean = false,
    isError: Boolean = false,
    enabled: Boolean = true,
    minHeight: Dp = 72.dp,
    outputTransformation: OutputTransformation? = null,
    /** When non-null, overrides [placeholder] for assistive technology. */
    contentDescription: String? = null,
) {
    // Drives the border brush and is updated by onFocusChanged.
    var focused by remember { mutableStateOf(false) }
    // One shape serves both clip and border, so the fill and the outline share the same corners.
    val shape = RoundedCornerShape(10.dp)
    // The monospace flag only switches the font family. Size and line height stay at 12sp and 18sp
    // either way.
    val family = if (monospace) AppFonts.mono else FontFamily.Default
    // The input and the placeholder share this style, so the placeholder lines up with typed text.
    val inputTextStyle = TextStyle(fontSize = 12.sp, fontFamily = family, lineHeight = 18.sp)
    // A blank placeholder yields null, so no label is set rather than an empty one.
    val a11yLabel = contentDescription ?: placeholder.takeIf { it.isNotBlank() }
    // This links the caller's value and onValueChange to the state that BasicTextField edits. The
    // placeholder check below reads this state, not value.
    val textState = rememberSyncedTextFieldState(value, onValueChange)
    // defaultMinSize only sets a floor: the field starts at minHeight, 72dp by default, and grows
    // as more lines are added. The border is drawn after the clipped fill, inside the same 10dp
    // shape.
    BasicTextField(
        state = textState,
        modifier =
            modifier
                .defaultMinSize(minHeight = minHeight)
                .clip(shape)
                .background(PillControls.fill)
                .border(1.dp, inputBorderBrush(isError, focused), shape)
                .onFocusChanged { focused = it.isFocused }
                .then(
                    if (a11yLabel != null) {
                        // A caller's contentDescription wins even when a placeholder is set. For
                        // example, placeholder "Notes" with description "Build notes" is announced
                        // as "Build notes".
                        Modifier.semantics { this.contentDescription = a11yLabel }
                    } else {
                        // With no description and a blank placeholder, the field carries no
                        // contentDescription of its own.
                        Modifier
                    },
                ),
        enabled = enabled,
        textStyle = inputTextStyle.copy(color = if (enabled) ConductorChromeTokens.text else ConductorChromeTokens.textMuted),
        cursorBrush = SolidColor(ConductorChromeTokens.indigo),
        outputTransformation = outputTransformation,
        decorator = { innerTextField ->
            Box(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The placeholder appears only while the field's own state is empty, so typed text
                // hides it at once. A blank but non-empty placeholder still draws.
                if (textState.text.isEmpty() && placeholder.isNotEmpty()) {
                    // Its semantics are cleared so assistive technology does not announce the
                    // placeholder twice. The field already carries it as its label.
                    Text(
                        text = placeholder,
                        modifier = Modifier.clearAndSetSemantics { },
                        color = placeholderColor,
                        style = inputTextStyle,
                    )
                }
                // Drawn after the placeholder so the text and cursor sit on top of it.
                innerTextField()
            }
        },
    )
}
