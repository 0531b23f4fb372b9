/*
 * Opens a desktop window with a segmented control, a theme toggle and a delete button under
 * BackdropTheme.Theme. The three remembered states live outside Theme. Flipping the Toggle
 * therefore recomposes Theme with the light or dark palette, and the background and label colours
 * read from ConductorChromeTokens change with it.
 */
package example

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import app.ui.glass.BackdropTheme
import ge.devtool.app.ui.chrome.ConductorChromeTokens
import ge.devtool.app.ui.chrome.ConfirmDialog
import ge.devtool.app.ui.chrome.PrimaryActionButton
import ge.devtool.app.ui.chrome.SegmentedControl
import ge.devtool.app.ui.chrome.Toggle

/** A window that dresses a few parts of the library in its theme. */
fun main() = application {
    Window(onCloseRequest = ::exitApplication, title = "Glass chrome example") {
        var dark by remember { mutableStateOf(true) }
        var view by remember { mutableStateOf("Runs") }
        var asking by remember { mutableStateOf(false) }
        BackdropTheme.Theme(darkTheme = dark, mediumContrast = false, highContrast = false) {
            Column(
                Modifier.fillMaxSize().background(ConductorChromeTokens.bg0).padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // The chosen label comes back through the callback into view, which the control
                // reads on the next composition.
                SegmentedControl(listOf("Runs", "Logs", "Settings"), view, { view = it }) {
                    Text(it, color = ConductorChromeTokens.text)
                }
                Toggle(dark, { dark = it })
                PrimaryActionButton("Delete run…", onClick = { asking = true })
                // The dialog exists only while asking is true, and both confirming and dismissing
                // set it back to false, so either action closes it.
                if (asking) {
                    ConfirmDialog("Delete run?", "It cannot be undone.", onConfirm = { asking = false }, onDismiss = { asking = false })
                }
            }
        }
    }
}
