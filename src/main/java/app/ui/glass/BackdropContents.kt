package app.ui.glass

import androidx.compose.runtime.Composable

/** Composable wrapper that simply emits the content it is given. */
internal object BackdropContents {
    /**
     * Calls content once in place, adding no layout node of its own.
     */
    val Content: @Composable (@Composable () -> Unit) -> Unit = { content -> content() }
}
