package ge.devtool.app.ui.chrome

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag

/** Marks the node with an automation id, which UI tests find it by. */
fun Modifier.uiId(id: String): Modifier = testTag(id)

/** Takes the taps that land here, so a tap-to-dismiss layer beneath never sees them. */
fun Modifier.swallowTaps(): Modifier = pointerInput(Unit) { detectTapGestures { } }
