package app.ui.glass

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

/** Where the switch knob sits inside its track, and how large it is. */
internal class KnobBounds(val offset: Offset, val size: Size)
