/*
 * Adapts a (isEmpty, innerTextField) composable lambda to TextFieldDecorator, taking emptiness
 * from the shared TextFieldState.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable

internal class TextInputDecorator(
    private val decorator: @Composable (Boolean, @Composable () -> Unit) -> Unit,
    private val state: TextFieldState,
) : TextFieldDecorator {
    @Composable
    override fun Decoration(innerTextField: @Composable () -> Unit) {
        // Reading state.text here lets placeholder visibility follow edits.
        decorator(state.text.isEmpty(), innerTextField)
    }
}
